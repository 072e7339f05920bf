/*
 * Bottom dialog that confirms, then clears the server-side P2P chat history for one session id,
 * tells the open message list to drop its messages, and shows a toast. The layout has a cancel
 * button and a clear view. onClick dismisses on either one, and only the clear view goes on to
 * clearHistory.
 */
package com.zenroro.club.sv.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenroro.club.sv.util.CommonUtils;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zy.tianwo.chat.R;

public class ClearRecordDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Window window;
    private TextView clearButton;
    private Button cancelButton;
    private String sessionId;

    public ClearRecordDialog(Context context, String sessionId) {
        super(context, R.style.UserInfoMoreDialogStyleBottom);
        this.context = context;
        this.sessionId = sessionId;
        initView();
    }

    /**
     * The steps run in order: the server history is cleared first, then MessageListPanelHelper is
     * told, so any message list showing this session empties, and only then does the user see the
     * success toast.
     */
    private void clearHistory() {
        NIMClient.getService(MsgService.class).clearServerHistory(sessionId, SessionTypeEnum.P2P, true);
        MessageListPanelHelper.getInstance().notifyClearMessages(sessionId);
        CommonUtils.showToast(context, "操作成功");
        this.dismiss();
    }

    private void initView() {
        window = getWindow();
        window.setContentView(R.layout.dialog_chat_clear_record);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width comes from DefaultSizes.defaultMargin, cut to whole pixels by the int cast.
        // The height follows the content.
        params.width = (int) DefaultSizes.defaultMargin;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        cancelButton = (Button) findViewById(R.id.dialog_chat_clear_record_cancel);
        clearButton = (TextView) findViewById(R.id.dialog_chat_clear_record);

        cancelButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_chat_clear_record_cancel) {
            dismiss();
        } else if (view.getId() == R.id.dialog_chat_clear_record) {
            dismiss();
            clearHistory();
        }
    }
}
