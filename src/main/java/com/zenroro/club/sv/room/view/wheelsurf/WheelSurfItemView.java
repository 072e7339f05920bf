/*
 * One cell of the prize wheel, showing a gift image, name, optional type badge and a highlight
 * overlay. WheelSurfPanelView fills it with setInfo, moves the highlight with setFocus, matches
 * getGiftId against the drawn gift, and calls setSelect to blink the winning cell.
 */
package com.zenroro.club.sv.room.view.wheelsurf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zy.tianwo.chat.R;

/**
 * 转盘的选项
 */

public class WheelSurfItemView extends FrameLayout{

    /**
     * Stays 0 until setInfo runs.
     */
    private int giftId;

    private ImageView typeIcon;
    private SimpleDraweeView icon;
    private TextView text;
    private View overlay;

    public WheelSurfItemView(Context context) {
        this(context, null);
    }

    public WheelSurfItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.wheel_surf_item_layout, this);
        icon = (SimpleDraweeView) findViewById(R.id.wheel_surf_item_icon);
        text = (TextView) findViewById(R.id.wheel_surf_item_text);
        typeIcon = (ImageView) findViewById(R.id.wheel_surf_item_type);
        overlay = findViewById(R.id.wheel_surf_item_overlay);
    }

    public int getGiftId(){
        return giftId;
    }

    public void setFocus(boolean focus) {
        if (overlay != null) {
            // INVISIBLE rather than GONE keeps the overlay's space, so toggling the highlight does
            // not re-lay out the cell.
            overlay.setVisibility(focus ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setInfo(int giftId, String giftPic, String giftName, int type){
        this.giftId = giftId;
        if (giftPic != null){
            // Passing the old controller lets Fresco reuse it, and autoplay starts animated
            // images; a null picture keeps whatever image was there.
            DraweeController controller = Fresco.newDraweeControllerBuilder().setAutoPlayAnimations(true).setUri(giftPic).setOldController(icon.getController()).build();
            icon.setController(controller);
        }
        text.setText(giftName);
        // Types 1 to 3 each pick a badge image; other positive values show the badge view with its
        // current image, and zero or below hide it.
        if (type > 0){
            typeIcon.setVisibility(View.VISIBLE);
            if (type == 1){
                typeIcon.setImageResource(R.drawable.wheel_surf_item_type1);
            }else if (type == 2){
                typeIcon.setImageResource(R.drawable.wheel_surf_item_type2);
            }else if (type == 3){
                typeIcon.setImageResource(R.drawable.wheel_surf_item_type3);
            }
        }else {
            typeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 如果当前item是中的奖品， 则开始闪烁动画
     */
    public void setSelect(SelectListener listener){
        // Alpha goes from 1.0 to 0.2 over 100 ms, repeated 7 times in reverse mode: 8 runs, about
        // 800 ms in all, with the listener handed to SelectAnimationListener.
        Animation animation = new AlphaAnimation(1.0f, 0.2f);
        animation.setDuration(100);//设置动画持续时间
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(7);//设置重复次数7次
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(new SelectAnimationListener(this, listener));
        overlay.startAnimation(animation);
    }
}
