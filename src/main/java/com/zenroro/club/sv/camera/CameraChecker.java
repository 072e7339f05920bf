/*
 * Reports whether the app may use the camera. On devices whose brand contains "Meizu", or below
 * API 23, it probes by opening the camera and writing back its own parameters. Elsewhere it asks
 * the runtime permission check.
 */
package com.zenroro.club.sv.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class CameraChecker {
    /**
     * 判断是否有拍照权限
     */
    public static boolean hasCameraPermission(Context context) {
        android.hardware.Camera mCamera = null;
        boolean mCameraPermission = false;
        //魅族锁定的6.0以下无法申请失败
        if ((isMeizu() || Build.VERSION.SDK_INT < 23)) {
            try {
                mCamera = android.hardware.Camera.open();
                mCamera.setParameters(mCamera.getParameters());
                mCameraPermission = true;
            }catch (Exception e){
                mCameraPermission = false;
            }
            // The camera is released whether or not the probe succeeded, so the check never leaves
            // it held. A failing stopPreview is ignored so that release still runs.
            if (mCamera != null){
                try {
                    mCamera.stopPreview();
                }catch (Exception e){}
                mCamera.release();
            }
        }else{
            int permissionResult = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                mCameraPermission = true;
            }
        }
        return mCameraPermission;
    }

    /**
     * 是否魅族的返回
     */
    private static boolean isMeizu(){
        if (Build.BRAND.contains("Meizu")){
            return true;
        }
        return false;
    }
}
