/*
 * Handles one page of gift detail records for PresentDetailActivity. activity.page tells a first
 * load from a later one.
 */
package com.zenroro.club.sv.settings.activity;

import android.view.View;

import com.zenroro.club.sv.bean.http.PresentDetailResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class PresentDetailResponseHandler extends BaseJsonResponseHandler {
    final PresentDetailActivity activity;

    PresentDetailResponseHandler(PresentDetailActivity activity, Class responseClass) {
        super(responseClass);
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable error) {
        // The progress dialog closes first on both paths.
        activity.dismissProgerssDialog();
        // A failed later page steps page back by one, so scrolling again retries it. Page 1 is
        // never lowered.
        if (activity.page > 1) {
            activity.page--;
        }
        CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.fail_to_net));

    }

    @Override
    public void onSuccess(HttpBaseResponse response) {
        activity.dismissProgerssDialog();
            if (response.getResult() == 1) {
                // The cast assumes the body was parsed as PresentDetailResponse.
                PresentDetailResponse bean = (PresentDetailResponse) response;
                if (bean != null) {
                    if (bean.getData() != null) {
                        if (bean.getData().getList().size() > 0) {
                            activity.noContentView.setVisibility(View.GONE);
                            activity.titleLayout.setVisibility(View.VISIBLE);
                            activity.listView.setVisibility(View.VISIBLE);
                            activity.titleLine.setVisibility(View.VISIBLE);
                            // Page 1 replaces the list and later pages append to it. For example,
                            // page 2 with 10 items grows 20 rows to 30.
                            if (activity.page == 1) {
                                activity.presents.clear();
                            }
                            activity.presents.addAll(bean.getData().getList());
                            activity.adapter.notifyDataSetChanged();

                        } else {
                            // An empty first page shows the no content view. An empty later page
                            // sets hasMore true, which stops further paging.
                            if (activity.page == 1) {
                                activity.noContentView.setVisibility(View.VISIBLE);
                                activity.titleLayout.setVisibility(View.GONE);
                                activity.listView.setVisibility(View.GONE);
                                activity.titleLine.setVisibility(View.GONE);

                            } else {
                                activity.hasMore = true;
                            }

                        }
                    }
                }
            } else {
                // Any result other than 1 shows the server message and leaves the list as it was.
                CommonUtils.showToast(activity.getApplicationContext(), response.getMsg());
            }
    }
}
