package com.zenroro.club.sv.live;

import com.faceunity.beautycontrolview.a.b_2;
import com.zenroro.club.sv.common.utils.AppLogger;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.SurfaceTextureCallback;

class SurfaceTextureListener implements SurfaceTextureCallback {

    final StartLiveFragment host;

    SurfaceTextureListener(StartLiveFragment host) {
        this.host = host;
    }
    @Override
    public int onDrawFrame(int texId, int texWidth, int texHeight, float[] transformMatrix) {
        // On any exception the input texture is returned, so the frame goes out unprocessed
        // instead of breaking the stream.
        try {
            return host.beautyControl.a(texId, texWidth, texHeight, transformMatrix);
        } catch (Exception e) {
            AppLogger.getInstance().debug("StartLiveQiniuFragment", e);
            return texId;
        }
    }

    @Override
    public void onSurfaceCreated() {
        AppLogger.getInstance().debug("StartLiveQiniuFragment", "setSurfaceTextureCallback:onSurfaceCreated");
        // Runs on every surface creation: passes 1 for the front camera and 0 otherwise.
        host.beautyControl.a(host.cameraId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal() ? 1 : 0);
        // beauty parameters are applied only once
        if(host.beautyEnabled){
            return;
        }
        host.beautyEnabled = true;
        host.beautyControl.i(host.beautyGrind);
        host.beautyControl.o(host.beautyWhite);
        host.beautyControl.k(host.beautyRed);
        host.beautyControl.m(host.beautyThinFace);
        host.beautyControl.a(host.beautyBigEye);
        // Face shape 1 to 4 maps to 3, 0, 1 and 2 in turn; any other value skips the call.
        if(host.beautyFaceShape==1){
            host.beautyControl.e(3.0f);
        }else if(host.beautyFaceShape==2){
            host.beautyControl.e(0.0f);
        }else if(host.beautyFaceShape==3){
            host.beautyControl.e(1.0f);
        }else if(host.beautyFaceShape==4){
            host.beautyControl.e(2.0f);
        }

        host.beautyControl.a(new b_2(host.filterName,0,"",0));

    }

    @Override
    public void onSurfaceDestroyed() {
        AppLogger.getInstance().debug("StartLiveQiniuFragment", "setSurfaceTextureCallback:onSurfaceDestroyed");
        // Same call that RendererReleaseRunnable makes.
        host.beautyControl.b();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }
}
