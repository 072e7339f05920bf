/*
 * Handles the reply to liking a dynamic. On a result other than 1 or on a network failure it
 * toasts a message and sets the passed heart ImageView back to sweet_circle_icon_love; on result 1
 * it sets the dynamic's zanflg to 1 and rebinds the stored row so the view is drawn from the
 * model.
 */
package com.zenroro.club.sv.sweetcircle.adapter;

import android.widget.ImageView;

import com.zenroro.club.sv.bean.sweetcircle.SweetCircleDynamic;
import com.zenroro.club.sv.common.net.BaseJsonResponseHandler;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.message.ChatManager;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

class LikeCallback extends BaseJsonResponseHandler {
    final SweetCircleAdapter adapter;
    final ImageView imageView;
    final SweetCircleDynamic dynamic;
    final int position;
    LikeCallback(SweetCircleAdapter SweetCircleAdapter, Class responseBean, ImageView imageView, SweetCircleDynamic dynamic, int position) {
        super(responseBean);
        adapter = SweetCircleAdapter;
        this.imageView = imageView;
        this.dynamic = dynamic;
        this.position = position;
    }
    @Override
    public void onFailure(Throwable error) {
        CommonUtils.showToastMessage(ChatManager.getAppContext().getString(R.string.fail_to_net));
        // Only this ImageView is changed, without a rebind; the dynamic's zanflg is left as it
        // was.
        imageView.setImageResource(R.drawable.sweet_circle_icon_love);
    }
    @Override
    public void onSuccess(HttpBaseResponse response) {
        if (response.getResult() != 1) {
            CommonUtils.showToastMessage(response.getMsg());
            imageView.setImageResource(R.drawable.sweet_circle_icon_love);
        } else {
            dynamic.setZanflg(1);
            // Rebinding the row draws the icon from the updated zanflg.
            adapter.notifyItemChanged(position);
        }
    }
}
