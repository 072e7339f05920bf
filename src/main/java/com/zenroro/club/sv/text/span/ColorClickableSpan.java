/*
 * Base clickable span that draws its text in a fixed resource color with no underline and no
 * shadow; subclasses supply the click action.
 */
package com.zenroro.club.sv.text.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenroro.club.sv.message.ChatManager;
import com.zy.tianwo.chat.R;

public abstract class ColorClickableSpan extends ClickableSpan implements View.OnClickListener {

    private int colorResId = R.color.color_8290AF;
    /**
     * Resolved once per span at construction through the app context, so that context must be
     * available before any span is created.
     */
    private int color = ChatManager.getAppContext().getResources().getColor(colorResId);

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
        //不显示下划线
        ds.setUnderlineText(false);
        //清除文字阴影
        ds.clearShadowLayer();
    }

}
