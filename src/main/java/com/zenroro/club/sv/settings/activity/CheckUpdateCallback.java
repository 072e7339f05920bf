/*
 * Reacts to a version-check reply for CommonSettingsActivity. Only a result of 1 with data does
 * anything: any update type above 1 opens UpdateDialog with the newest version prefixed by "V",
 * and type 1 shows a toast saying the app is already current. Lower types show nothing.
 */
package com.zenroro.club.sv.settings.activity;

import android.app.Dialog;

import com.zenroro.club.sv.bean.http.CheckUpdateResponse;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.dialog.UpdateDialog;
import com.luck.picture.lib.tools.ToastManage;

/**
 * 检查更新 回调
 */
class CheckUpdateCallback extends BaseJsonResponseHandler {
  final CommonSettingsActivity activity;

  CheckUpdateCallback(CommonSettingsActivity activity, Class responseClass) {
    super(responseClass);
    this.activity = activity;
  }

  public void onSuccess(HttpBaseResponse response) {
    if (response.getResult() == 1) {
      CheckUpdateResponse cur = (CheckUpdateResponse) response;
      if (cur.getData() != null) {
        if (cur.getData().getUpdateType() > 1) {
          Dialog updateDialog = new UpdateDialog(activity, "V" + cur.getData().getNewestVersion(), cur.getData().getUpdateMessage(),
                  cur.getData().getUpdateType(), cur.getData().getUpdateUrl());
          // Together with setCancelable(false), this means neither an outside tap nor the back key
          // can dismiss the update dialog.
          updateDialog.setCanceledOnTouchOutside(false);
          updateDialog.setCancelable(false);
          updateDialog.show();
        } else if (cur.getData().getUpdateType() == 1) {
          ToastManage.s("当前已是最新版本");
        }
      }

    }
  }
}
