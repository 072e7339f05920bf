/*
 * A labelled seek bar row inflated from beauty_progress, whose title and level come from XML
 * attributes and are checked during construction. SeekBarChangeListener reports every change
 * through ProgressListener with isFromUser false, then reports the final value with true when the
 * thumb is released. SeekBarTouchListener on the surrounding parent passes nearby touches to the
 * bar. The seekBar and progressListener fields are package-private so those helper classes can
 * read them, and no callback arrives until setProgressListener is called.
 */
package com.zenroro.club.sv.beauty.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zy.tianwo.chat.R;

/**
 * @description 一个进度控制条
 */
public class BeautySeekBar extends LinearLayout implements View.OnClickListener {


    public interface ProgressListener {
        void onValueChanged(int progress, boolean isFromUser);
    }

    private String title;
    private int level;
    private int maxLevel = 5;
    private TextView titleView;

    private Context context;
    private View seekBarParent;
    SeekBar seekBar;

    ProgressListener progressListener;

    public BeautySeekBar(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        // Attributes come from the BeautyProgressStyle styleable, and level defaults to 0 when the
        // beautyLevel attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.galderen.chat.R.styleable.BeautyProgressStyle, defStyleAttr, 0);
        title = typedArray.getString(com.galderen.chat.R.styleable.BeautyProgressStyle_beautyTitle);
        level = typedArray.getInteger(com.galderen.chat.R.styleable.BeautyProgressStyle_beautyLevel, 0);
        typedArray.recycle();

        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.beauty_progress, this, true);

        titleView = (TextView) contentView.findViewById(R.id.beauty_progress_title);

        seekBarParent = contentView.findViewById(R.id.beauty_seekbar_parent);
        seekBar = (SeekBar) contentView.findViewById(R.id.beauty_seekbar);

        // Set before the change listener is attached at the end of initView, so this initial value
        // fires no callback.
        seekBar.setProgress(0);

        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        } else {
            // Every use must supply a non-empty beautyTitle, or construction fails here.
            throw new RuntimeException("the title is Empty");
        }

        // Level must lie in 1..5; for example, 6 throws, and so does an absent attribute because
        // it defaults to 0.
        if (level > maxLevel || level <= 0){
            throw new RuntimeException("the level is illegal");
        }

        seekBarParent.setOnTouchListener(new SeekBarTouchListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }

    public void setProgressListener(ProgressListener progressListener){
        this.progressListener = progressListener;
    }

    /**
     * SeekBar.setProgress triggers onProgressChanged, which SeekBarChangeListener forwards with
     * isFromUser false.
     */
    public void setProgress(int progress) {
        this.seekBar.setProgress(progress);
    }

    public BeautySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passes null attributes, so no title is read and initView throws.
     */
    public BeautySeekBar(Context context) {
        this(context, null, 0);
    }

}
