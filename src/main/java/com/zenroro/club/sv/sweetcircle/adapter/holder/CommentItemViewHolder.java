/*
 * Holds the text view and gift image of one comment row, and caps the width of its text layout
 * when built. It repeats the lookups and width rule of CommentAdapter's inner holder with the same
 * layout ids.
 */
package com.zenroro.club.sv.sweetcircle.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.club.sv.base.ui.view.CustomTextViewLayout;
import com.zenroro.club.sv.util.DefaultSizes;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

public class CommentItemViewHolder extends RecyclerView.ViewHolder {

    public TextView content;
    public SimpleDraweeView image;

    public CommentItemViewHolder(View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.sweet_circle_comment_item_content);
        image = itemView.findViewById(R.id.sweet_circle_comment_item_img);
        CustomTextViewLayout textLayout = itemView.findViewById(R.id.sweet_circle_comment_item_text_layout);
        // The cap is DefaultSizes.defaultMargin minus 80 dp (15+13+12+40) converted to pixels,
        // with the result cast to int.
        int maxWidth = (int) (DefaultSizes.defaultMargin - ScreenUtil.dip2px(15 + 13 + 12 + 40));
        textLayout.setMaxWidth(maxWidth);
    }
}
