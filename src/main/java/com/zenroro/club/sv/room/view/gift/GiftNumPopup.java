/*
 * Popup that shows the gift count chooser. It inflates the count layout, wires the item listener
 * and initial selection into its GiftSelectNumLayout, and sizes itself to the measured content. It
 * offers three ways to place itself on screen.
 */
package com.zenroro.club.sv.room.view.gift;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.zy.tianwo.chat.R;

public class GiftNumPopup extends PopupWindow {
    private View contentView;
    private GiftSelectNumLayout numLayout;
    private int contentWidth;
    private int contentHeight;

    public GiftNumPopup(Context context, GiftNumItemListener giftNumListener, int index) {
        super(context);
        this.contentView = LayoutInflater.from(context).inflate(R.layout.pw_gift_select_num_layout, null);
        initContent(contentView, giftNumListener, index);
        this.setContentView(contentView);
        // Measuring before showing gives the content size; that size fixes the window size and is
        // reused by showAbove to place the popup.
        this.contentView.measure(0, 0);
        this.contentWidth = this.contentView.getMeasuredWidth();
        this.contentHeight = this.contentView.getMeasuredHeight();
        this.setWidth(this.contentWidth);
        this.setHeight(this.contentHeight);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setAnimationStyle(R.style.GiftNumAnimBottom);
    }

    private void initContent(View contentView, GiftNumItemListener giftNumListener, int index) {
        numLayout = (GiftSelectNumLayout) contentView.findViewById(R.id.gift_select_num_layout);
        numLayout.setGiftOnItemClickListener(giftNumListener);
        numLayout.setSelectIndex(index);
    }

    public interface GiftNumItemListener {
        void onItemClick(int position, GiftSelectNumItemLayout item);
    }

    public void showAtBottom(View root) {
        // showAtBottom and showAtEnd use the same gravity and x offset of 20; they differ only in
        // the y offset, 116 versus 105.
        this.showAtLocation(root, 85, 20, 116);
    }

    public void showAbove(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // x centres the popup on v and then shifts it 32 px left; y puts the popup's bottom 10 px
        // above v. Example: v at (100, 500), width 80, content 120 by 60 gives x 48 and y 430.
        this.showAtLocation(v, 0, location[0] + v.getWidth() / 2 - this.contentWidth / 2 - 32, location[1] - this.contentHeight - 10);
    }

    public void setSelectIndex(int index) {
        if (numLayout != null) {
            numLayout.setSelectIndex(index);
        }
    }

    public void showAtEnd(View root) {
        this.showAtLocation(root, 85, 20, 105);
    }
}
