/*
 * Handles the server reply to removing one black-list entry in BlackListActivity. A network
 * failure shows the fail_to_net toast. A result of 1 removes the row at the stored position,
 * refreshes the adapter and toasts success, and swaps to the empty layout once no rows remain. Any
 * other result toasts the server message.
 */
package com.zenroro.club.sv.settings.activity;

import android.view.View;

import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

/**
 * 黑名单移除 回调
 */
class BlackListRemoveCallback extends BaseJsonResponseHandler {
  final BlackListActivity activity;
  /**
   * Index into activity.blackFriends, captured when the request was sent; it must still point at
   * that same row when the reply arrives.
   */
  final int position;

  BlackListRemoveCallback(BlackListActivity activity, Class responseClass, int position) {
    super(responseClass);
    this.activity = activity;
    this.position = position;
  }

  public void onFailure(Throwable error) {
    CommonUtils.showToast(this.activity, this.activity.getString(R.string.fail_to_net));
  }

  public void onSuccess(HttpBaseResponse response) {
     if (response != null && response.getResult() == 1) {
       this.activity.blackFriends.remove(this.position);
       this.activity.blackAdapter.notifyDataSetChanged();
       if (this.activity.blackFriends.size() <= 0) {
         this.activity.noContentLayout.setVisibility(View.VISIBLE);
         this.activity.blackListView.setVisibility(View.GONE);
       }
       CommonUtils.showToast(this.activity, "操作成功");
     } else {
       CommonUtils.showToast(this.activity, response.getMsg());
     }
  }
}
