// Stand-in for the BQMM sticker store client: there is no store, so every request answers with no data.
package com.ixdetec.sop.api.net;

import com.ixdetec.sop.api.models.RawResponse;

public class ApiRequest {

    protected void request(String path, ResponseListener listener) {
        listener.onResponse(new RawResponse(200, "OK", "{\"data\":null}"));
    }
}
