/*
 * Response handler that passes the response class to BaseJsonResponseHandler and keeps the
 * IncomeGirlDialog it belongs to. On success it reads the result without using it, and failures do
 * nothing.
 */
package com.zenroro.club.sv.dialog2;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;

class BeanRequestCallback extends BaseJsonResponseHandler {
    BeanRequestCallback(IncomeGirlDialog incomeGirlDialog, Class class1) {
        super(class1);
        this.parent = incomeGirlDialog;
    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        response.getResult();
    }

    @Override
    public void onFailure(Throwable throwable) {

    }

    final IncomeGirlDialog parent;
}
