/*
 * Shows a row of 60dp tappable box icons, stacking new boxes at the front and hiding itself when
 * empty. addBox makes the layout visible, inserts an auto-playing image, schedules a
 * GiftBoxViewRunnable after the box's time and hooks up a GiftBoxClickListener; removeBox and
 * clearBoxes take views out and set the layout to GONE once no box remains.
 */
package com.zenroro.club.sv.room.view.gift;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenroro.club.sv.bean.RoomBox;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.zy.tianwo.chat.R;

public class GiftBoxLayout extends LinearLayout {
	Context context;
	private LinearLayout boxContainer;

    private void initViews(Context context) {
    	this.context = context;
    	View view = LayoutInflater.from(context).inflate(R.layout.room_box_layout, this, true);
    	boxContainer = view.findViewById(R.id.room_box_layout); 
    }

	public GiftBoxLayout(Context context) {
        super(context);
        initViews(context);
    }

    public GiftBoxLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public GiftBoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    @TargetApi(21)
	public GiftBoxLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initViews(context);
	}

    /**
     * Static form of removeBox for a given layout and view.
     */
    static void access$7100(GiftBoxLayout layout, View view) {
        layout.removeBox(view);
    }

    public interface BoxClickListener {
        void onBoxClick();
    }

    public void addBox(final RoomBox box, final BoxClickListener clickListener) {
		setVisibility(View.VISIBLE);

		SimpleDraweeView boxView = new SimpleDraweeView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(60.0F), ScreenUtil.dip2px(60.0F));
		boxView.setLayoutParams(layoutParams);

		// Index 0 puts the newest box first in the container.
		boxContainer.addView(boxView, 0);

		GenericDraweeHierarchy hierarchy = boxView.getHierarchy();
		if (hierarchy != null) {
			// Zero fade makes the image appear without a fade-in.
			hierarchy.setFadeDuration(0);
			hierarchy.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER);
		}

		// The delay is getBoxTime() seconds turned into milliseconds, for example 30 gives 30000
		// ms; the task is posted on the box view itself.
		boxView.postDelayed(new GiftBoxViewRunnable(this, boxView), box.getBoxTime() * 1000);

        boxView.setController(
                Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setUri(Uri.parse("res://" + context.getPackageName() + "/2131232194"))
                    .setOldController(boxView.getController())
                    .build());

        boxView.setOnClickListener(new GiftBoxClickListener(this, boxView, clickListener));
	}

	void removeBox(View parent) {
        // remove box
        boxContainer.removeView(parent);

		// Hides the whole layout once the last box is gone.
		if (boxContainer.getChildCount() <= 0) {
			setVisibility(View.GONE);
		}
	}

	public void clearBoxes() {
		boxContainer.removeAllViews();

		// After removeAllViews the count is zero, so this always hides the layout.
		if (boxContainer.getChildCount() <= 0) {
			setVisibility(View.GONE);
		}
	}
}
