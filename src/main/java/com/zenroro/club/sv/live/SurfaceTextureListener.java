/*
 * Bridges the streaming library's GL surface callbacks to the host's beauty control. Each frame is
 * drawn through it, surface creation passes it the camera facing and applies the stored beauty
 * settings, and surface destruction is passed on to it.
 */
package com.zenroro.club.sv.live;

import com.faceunity.beautycontrolview.entity.Filter;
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
        // If beauty drawing throws, the error is logged and the original camera texture id is
        // returned, so the stream keeps unprocessed frames.
        try {
            return host.beautyControl.onDrawFrame(texId, texWidth, texHeight, transformMatrix);
        } catch (Exception e) {
            AppLogger.getInstance().debug("StartLiveQiniuFragment", e);
            return texId;
        }
    }

    @Override
    public void onSurfaceCreated() {
        AppLogger.getInstance().debug("StartLiveQiniuFragment", "setSurfaceTextureCallback:onSurfaceCreated");
        // Passes 1 when the camera id equals the front-facing enum's ordinal, and 0 for any other
        // id.
        host.beautyControl.onCameraChange(host.cameraId == CameraStreamingSetting.CAMERA_FACING_ID.CAMERA_FACING_FRONT.ordinal() ? 1 : 0);
        // beauty parameters are applied only once
        if(host.beautyEnabled){
            return;
        }
        // The flag is set before the values are applied and is never cleared here, so a surface
        // recreated later only gets the camera facing update.
        host.beautyEnabled = true;
        host.beautyControl.onBlurLevelSelected(host.beautyGrind);
        host.beautyControl.onColorLevelSelected(host.beautyWhite);
        host.beautyControl.onRedLevelSelected(host.beautyRed);
        host.beautyControl.onCheekThinningSelected(host.beautyThinFace);
        host.beautyControl.onEyeEnlargeSelected(host.beautyBigEye);
        // Face shape choices 1 to 4 map to values 3, 0, 1 and 2; any other value makes no face
        // shape call.
        if(host.beautyFaceShape==1){
            host.beautyControl.onFaceShapeSelected(3.0f);
        }else if(host.beautyFaceShape==2){
            host.beautyControl.onFaceShapeSelected(0.0f);
        }else if(host.beautyFaceShape==3){
            host.beautyControl.onFaceShapeSelected(1.0f);
        }else if(host.beautyFaceShape==4){
            host.beautyControl.onFaceShapeSelected(2.0f);
        }

        host.beautyControl.onFilterSelected(new Filter(host.filterName,0,"",0));

    }

    @Override
    public void onSurfaceDestroyed() {
        AppLogger.getInstance().debug("StartLiveQiniuFragment", "setSurfaceTextureCallback:onSurfaceDestroyed");
        host.beautyControl.onSurfaceDestroyed();
    }

    @Override
    public void onSurfaceChanged(int width, int height) {

    }
}
