/*
 * One row of the gift count picker: it shows a count and an optional tip read from XML attributes
 * and switches between a highlighted and a plain look. initView reads the attributes, inflates the
 * row and fills in the text. GiftSelectNumLayout then calls setSelect or setSelectNone to mark the
 * chosen row, and the highlight shape depends on whether the row is first or last.
 */
package com.zenroro.club.sv.room.view.gift;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

public class GiftSelectNumItemLayout extends LinearLayout {
    private Context context;

    private ImageView bgImage;
    private TextView numTextView, tipsTextView;
    /**
     * Read from the num_count attribute; GiftSelectNumLayout.setSelectIndex matches against it to
     * decide which row to highlight.
     */
    private int giftNum;
    private String tipsText;
    private boolean selectable, selected;

    public int getGiftNum() {
        return giftNum;
    }

    /**
     * Without attrs, giftNum stays 0 and no tip is set. With attrs, a missing count defaults to 1.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // get attributes
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.galderen.chat.R.styleable.GiftSelectNum);
            giftNum = typedArray.getInteger(com.galderen.chat.R.styleable.GiftSelectNum_num_count, 1);
            tipsText = typedArray.getString(com.galderen.chat.R.styleable.GiftSelectNum_num_tips);
            selectable = typedArray.getBoolean(com.galderen.chat.R.styleable.GiftSelectNum_num_user_selectable, false);
            selected = typedArray.getBoolean(com.galderen.chat.R.styleable.GiftSelectNum_num_checked, false);
            typedArray.recycle();
        }

        // init layout
        View view = LayoutInflater.from(context).inflate(R.layout.gift_select_num_item_layout, this, true);
        bgImage = view.findViewById(R.id.gift_select_num_item_bg);
        numTextView = view.findViewById(R.id.gift_select_num_item_num);
        tipsTextView = view.findViewById(R.id.gift_select_num_item_tips);

        // Runs after the views are found, since both setters write into them.
        setNumText(giftNum);
        setTipsText(tipsText);
    }

    public void setNumText(int num) {
        // Concatenating with an empty string passes text; a bare int would be taken by setText as
        // a string resource id.
        numTextView.setText("" + num);
    }

    public void setTipsText(String tipsText) {
        // A null or empty tip leaves whatever text the layout already has.
        if (!TextUtils.isEmpty(tipsText)) {
            tipsTextView.setText(tipsText);
        }
    }

    public void setBgType(boolean isTop, boolean isBottom) {
        
    }

    /**
     * Both flags pick the fully rounded shape, top only or bottom only pick a half-rounded one,
     * and neither picks a flat color. A single-row list would pass true and true.
     */
    public void setSelect(boolean isTop, boolean isBottom) {
        numTextView.setTextColor(context.getResources().getColor(R.color.black));
        tipsTextView.setTextColor(context.getResources().getColor(R.color.black));

        if (isTop && isBottom) {
            bgImage.setImageResource(R.drawable.shape_rect_corners_5_ffeb45);
        } else if (isTop) {
            bgImage.setImageResource(R.drawable.shape_rect_corners_5_ffeb45_top);
        } else if (isBottom) {
            bgImage.setImageResource(R.drawable.shape_rect_corners_5_ffeb45_bottom);
        } else {
            bgImage.setImageResource(R.color.color_ffeb45);
        }
    }

    /**
     * Grey text on a transparent background marks the row as not chosen.
     */
    public void setSelectNone() {
        numTextView.setTextColor(context.getResources().getColor(R.color.gray_99));
        tipsTextView.setTextColor(context.getResources().getColor(R.color.gray_99));
        bgImage.setImageResource(R.color.transparent_background);
    }

    public GiftSelectNumItemLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public GiftSelectNumItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public GiftSelectNumItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    @TargetApi(21)
    public GiftSelectNumItemLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context, attrs);
    }
}
