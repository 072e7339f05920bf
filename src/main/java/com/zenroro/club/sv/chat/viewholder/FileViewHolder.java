/*
 * Renders a file message row: bindContentView always sets the icon and display name, then fills
 * the status area from either the local file path or the attachment's transfer status. When a
 * local path exists, only the formatted size shows. Otherwise the status reads as size plus
 * downloaded or not-downloaded text, or becomes a progress bar while the file is transferring. The
 * views written by every bind step are looked up in inflateContentView.
 */
package com.zenroro.club.sv.chat.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.zy.tianwo.chat.R;

public class FileViewHolder extends MsgViewHolderBase {
    private ImageView iconView;
    private TextView nameView;
    private TextView statusView;
    private ProgressBar progressBar;

    private FileAttachment attachment;

    /*
     * 需要修改名称和图片的过程
     */
    private void bindNameAndIcon() {
        // The icon is a fixed system drawable, so only the name varies between files.
        iconView.setImageResource(android.R.drawable.stat_notify_chat);
        String name = attachment.getDisplayName();
        nameView.setText(name);
    }

    private void showFileSize() {
        statusView.setVisibility(View.VISIBLE);
        String size = FileUtil.formatFileSize(attachment.getSize());
        statusView.setText(""+size);
        progressBar.setVisibility(View.GONE);
    }

    private void showDownloadStatus() {
        statusView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        StringBuilder sb = new StringBuilder();
        sb.append(FileUtil.formatFileSize(attachment.getSize()));
        sb.append("  ");
        // The label depends on whether a file exists at the save path, not on the transfer status,
        // so a transferred or failed message reads as downloaded exactly when the file is on disk.
        if (AttachmentStore.isFileExist(attachment.getPathForSave())) {
            sb.append(context.getString(R.string.file_transfer_state_downloaded));
        } else {
            sb.append(context.getString(R.string.file_transfer_state_undownload));
        }
        statusView.setText(sb.toString());
    }

    @Override
    protected void bindContentView() {
        // 这里要显示的内容为：文件图标、文件名、文件大小、文件状态
        attachment = (FileAttachment) message.getAttachment();
        String path = attachment.getPath();

        bindNameAndIcon();
        // A non-empty local path takes the size-only branch, which also hides the progress bar.
        if (!TextUtils.isEmpty(path)) {
            // 路径不为空，fileSize显示文件大小
            showFileSize();
        } else {
            // 文件大小显示为下载的状态:未下载 or 已下载
            AttachStatusEnum status = message.getAttachStatus(); // 查询下载状态
            switch (status) {
                case def:
                    showDownloadStatus();
                    break;
                case transferring:
                    // 传输中，隐藏状态文字，显示进度条
                    statusView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);

                    // Scales the adapter's progress for this message to the bar's range: a value
                    // of 0.42 becomes 42, and the cast truncates any fraction.
                    int progress = (int) (getAdapter().getProgress(message) * 100);
                    progressBar.setProgress(progress);

                    break;
                case transferred:
                case fail:
                    showDownloadStatus();
                    break;
                // Any other status changes neither the label nor the bar, so both keep whatever an
                // earlier bind left.
                default:
                    break;
            }
        }
    }

    @Override
    protected void inflateContentView() {
        iconView = (ImageView) view.findViewById(R.id.message_item_file_icon_image);
        nameView = (TextView) view.findViewById(R.id.message_item_file_name_label);
        statusView = (TextView) view.findViewById(R.id.message_item_file_status_label);
        progressBar = (ProgressBar) view.findViewById(R.id.message_item_file_transfer_progress_bar);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.nim_message_left_white_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_right_blue_bg;
    }

}
