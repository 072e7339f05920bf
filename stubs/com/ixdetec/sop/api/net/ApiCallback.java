// Stand-in for the BQMM sticker store client's result callback.
package com.ixdetec.sop.api.net;

import com.ixdetec.sop.api.models.ApiResponse;

public interface ApiCallback<T> {
    void onSuccess(ApiResponse<T> response);

    void onFailure(Throwable throwable);
}
