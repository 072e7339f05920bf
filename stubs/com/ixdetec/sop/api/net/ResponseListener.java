// Stand-in for the BQMM sticker store client's response callback.
package com.ixdetec.sop.api.net;

import com.ixdetec.sop.api.models.RawResponse;

public interface ResponseListener {
    void onResponse(RawResponse response);

    void onError(Throwable throwable);
}
