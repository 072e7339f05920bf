/*
 * RelativeLayout that inflates room_player_cache_layout into itself when constructed and has no
 * further behavior.
 */
package com.zenroro.club.sv.room.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.zy.tianwo.chat.R;

public class RoomPlayerCacheLayout extends RelativeLayout {
    public RoomPlayerCacheLayout(Context context) {
        // Both shorter constructors route to the three-argument one, so inflation happens exactly
        // once whichever constructor is used.
        this(context, null, 0);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated views as children of this layout.
        inflater.inflate(R.layout.room_player_cache_layout, this);
    }

    public RoomPlayerCacheLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomPlayerCacheLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
