// Stand-in for FaceUnity beautycontrolview's FURenderer: keeps the beauty settings and hands every frame on unchanged; it renders nothing.
package com.faceunity.beautycontrolview;

import android.content.Context;

import com.faceunity.beautycontrolview.entity.Filter;

public class FURenderer {

    public static class Builder {
        private final Context context;
        private int inputTextureType;
        private boolean createEGLContext;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder inputTextureType(int type) {
            inputTextureType = type;
            return this;
        }

        public Builder createEGLContext(boolean create) {
            createEGLContext = create;
            return this;
        }

        public FURenderer build() {
            return new FURenderer(this);
        }
    }

    private final int inputTextureType;
    private boolean surfaceCreated;
    private int cameraType;
    private float blurLevel;
    private float colorLevel;
    private float redLevel;
    private float cheekThinning;
    private float eyeEnlarging;
    private float faceShape;
    private String filterName = "origin";

    private FURenderer(Builder builder) {
        inputTextureType = builder.inputTextureType;
    }

    public void onSurfaceCreated() {
        surfaceCreated = true;
    }

    public void onSurfaceDestroyed() {
        surfaceCreated = false;
    }

    public void onCameraChange(int cameraType) {
        this.cameraType = cameraType;
    }

    /** Returns the texture to show: the input one, since nothing is drawn over it. */
    public int onDrawFrame(int texId, int width, int height, float[] transformMatrix) {
        return texId;
    }

    /** Leaves the camera frame as it is and returns the input texture id (none: 0). */
    public int onDrawFrame(byte[] image, int width, int height, int rotation, int cameraType) {
        this.cameraType = cameraType;
        return 0;
    }

    /** True: the frame goes on to the encoder unchanged. */
    public boolean onPreviewFrame(byte[] data, int width, int height, int rotation, int format, long timestamp) {
        return true;
    }

    public void onBlurLevelSelected(float level) {
        blurLevel = level;
    }

    public void onColorLevelSelected(float level) {
        colorLevel = level;
    }

    public void onRedLevelSelected(float level) {
        redLevel = level;
    }

    public void onCheekThinningSelected(float level) {
        cheekThinning = level;
    }

    public void onEyeEnlargeSelected(float level) {
        eyeEnlarging = level;
    }

    public void onFaceShapeSelected(float shape) {
        faceShape = shape;
    }

    public void onFilterSelected(Filter filter) {
        if (filter != null) {
            filterName = filter.filterName();
        }
    }
}
