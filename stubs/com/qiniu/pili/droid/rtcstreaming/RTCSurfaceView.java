// Stand-in for Qiniu PLDroid rtcstreaming's RTCSurfaceView: a plain view where a remote stream would show; it draws nothing.
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RTCSurfaceView extends FrameLayout {
    public RTCSurfaceView(Context context) {
        super(context);
    }

    public RTCSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
