/*
 * Groups ten count rows from one layout into a picker. initViews fills the items array in layout
 * order; setGiftOnItemClickListener then hooks every row to the popup listener, and setSelectIndex
 * highlights the rows whose count matches and clears the rest.
 */
package com.zenroro.club.sv.room.view.gift;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zy.tianwo.chat.R;

public class GiftSelectNumLayout extends LinearLayout {
    private Context context;
    /**
     * Ten slots filled in initViews; both setters walk all of them, so each row id must exist in
     * the layout.
     */
    GiftSelectNumItemLayout items[] = new GiftSelectNumItemLayout[10];

    private void initViews(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.gift_select_num_layout, this, true);
        items[0] = view.findViewById(R.id.gift_select_num1);
        items[1] = view.findViewById(R.id.gift_select_num2);
        items[2] = view.findViewById(R.id.gift_select_num3);
        items[3] = view.findViewById(R.id.gift_select_num4);
        items[4] = view.findViewById(R.id.gift_select_num5);
        items[5] = view.findViewById(R.id.gift_select_num6);
        items[6] = view.findViewById(R.id.gift_select_num7);
        items[7] = view.findViewById(R.id.gift_select_num8);
        items[8] = view.findViewById(R.id.gift_select_num9);
        items[9] = view.findViewById(R.id.gift_select_num10);
    }


    public GiftSelectNumLayout(Context context) {
        super(context);
        initViews(context);
    }

    public GiftSelectNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GiftSelectNumLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    @TargetApi(21)
	public GiftSelectNumLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initViews(context);
	}

    public void setGiftOnItemClickListener(GiftNumPopup.GiftNumItemListener giftItemListener) {
        for(int i=0;i<items.length;i++) {
        	// The listener receives the row position i, 0 to 9, not the row's gift count.
        	items[i].setOnClickListener(new GiftNumClickListener(this, giftItemListener, i));
        }
    }

    public void setSelectIndex(int index) {
        for(int i=0;i<items.length;i++) {
        	// Matches on the row's gift count, not its position: passing 10 highlights the row
        	// whose count attribute is 10, and several rows with equal counts would all be
        	// highlighted.
        	if(items[i].getGiftNum() == index) {
        		// The first row gets the top-rounded shape and the last row the bottom-rounded
        		// one.
        		items[i].setSelect(i==0, i==items.length-1);
        	} else {
        		items[i].setSelectNone();
        	}
        }
    }
}
