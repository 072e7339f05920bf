/*
 * Wraps AndPermission requests for runtime and overlay permissions and, when a permission is
 * denied permanently, explains what is missing in a dialog that leads to the app's permission
 * settings. requestPermission routes the grant and denial callbacks to an ActionListener;
 * SuccessActionListener callers get the settings dialog instead of onFailed. showSettingDialog
 * builds its message from the Permission.transformText names and the transFunctionName
 * descriptions, and its positive button calls setPermission. requestPermissionForAlertWindow runs
 * the overlay request with OverlayRationale as its explanation step.
 */
package com.netease.nim.uikit.support.permission;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.zenroro.club.sv.base.ui.view.dialog.DialogCallback;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.overlay.OverlayRequest;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.zy.tianwo.chat.R;

import java.util.ArrayList;
import java.util.List;

public class AndPermissionCheck {

    // 打开 GPS 请求码。
    public static final int RC_GPS = 989;

    /**
     * Request code passed to the runtime settings page that setPermission starts.
     */
    private static final int REQUEST_CODE_SETTING = 0x1;

    /**
     * runnable must not be null. The first callback calls onSuccess. In the second, a
     * SuccessActionListener never gets onFailed; the settings dialog opens only when
     * AndPermission.hasAlwaysDeniedPermission(context, list) is true, and otherwise nothing happens. Any other listener gets
     * onFailed.
     */
    public static void requestPermission(ActionListener runnable, Context context, String... permissions) {
        // Both callbacks are registered on the request before start(), which launches the system
        // prompt.
        PermissionRequest request = AndPermission.with(context).runtime().permission(permissions);
        request.onGranted(list -> {
            runnable.onSuccess();
        });
        request.onDenied(list -> {

            if (runnable instanceof SuccessActionListener) {
                // The dialog appears only for permissions the system will no longer prompt for,
                // because a plain denial can still be asked again in-app.
                if (AndPermission.hasAlwaysDeniedPermission(context, list)) {
                    showSettingDialog(context, list);
                }
            } else {
                runnable.onFailed();
            }

        });
        request.start();
    }

    /**
     * Only onGranted is registered, so a denied overlay request reaches no callback on runnable.
     */
    public static void requestPermissionForAlertWindow(SuccessActionListener runnable, Context context) {

        OverlayRequest overlayRequest = AndPermission.with(context).overlay();
        // OverlayRationale explains the need before the library moves on to the overlay settings;
        // its cancel button stops the request.
        overlayRequest.rationale(new OverlayRationale());
        overlayRequest.onGranted(allow -> {
            runnable.onSuccess();
        });
        overlayRequest.start();
    }

    public static void setPermission(Context context) {
        // Opens the app's permission settings through AndPermission with REQUEST_CODE_SETTING.
        AndPermission.with(context).runtime().setting().start(REQUEST_CODE_SETTING);
    }

    /**
     * Builds one sentence per permission name, pairing names and descriptions by index, then
     * appends the settings-path hint. Example: [CAMERA, RECORD_AUDIO] gives two sentences, each
     * with the app's short name, the permission name and its function description, followed by the
     * hint.
     */
    public static void showSettingDialog(final Context context, List<String> permissions) {
        List<String> permissionNames = Permission.transformText(context, permissions);
        List<String> permissionDescribe = transFunctionName(context, permissions);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < permissionNames.size(); i++) {
            String permissionName = permissionNames.get(i);
            sb.append("允许" + context.getString(R.string.app_short_name) + "使用" + permissionName + "权限才能" + permissionDescribe.get(i));
        }

        // sb.append returns sb itself, so append holds the whole message.
        StringBuffer append = sb.append("请到\"设置-隐私-权限管理\"打开权限管理,开启对应权限。");

        // The positive button opens the permission settings through setPermission; the negative
        // button closes the dialog with no further action.
        new PermissionSettingDialog(context, append.toString(), new DialogCallback() {
            @Override
            public void onPositive() {
                setPermission(context);
            }

            @Override
            public void onNegative() {

            }
        }).show();
    }

    /**
     * Maps each permission to a localized description of its group, skipping duplicates and
     * ignoring permissions not listed, so the result can be shorter than the input. Example:
     * READ_CONTACTS plus WRITE_CONTACTS yields a single contacts entry.
     */
    public static List<String> transFunctionName(Context context, List<String> permissions) {
        List<String> functionName = new ArrayList<>();
        for (String permission : permissions) {
            switch (permission) {
                case Manifest.permission.READ_CALL_LOG:
                case Manifest.permission.WRITE_CALL_LOG:
                case Manifest.permission.PROCESS_OUTGOING_CALLS:
                    // From API level 29 on, call-log permissions get their own description; below
                    // that they share the phone description, so READ_CALL_LOG with
                    // READ_PHONE_STATE on API 28 collapses to one entry.
                    String content = Build.VERSION.SDK_INT >= 29 ? context.getString(R.string.permission_function_call_log) : context.getString(R.string.permission_function_phone);
                    if (!functionName.contains(content)) {
                        functionName.add(content);
                    }
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                case Manifest.permission.CALL_PHONE:
                case Manifest.permission.ADD_VOICEMAIL:
                case Manifest.permission.USE_SIP:
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.ANSWER_PHONE_CALLS":
                    String phone = context.getString(R.string.permission_function_phone);
                    if (!functionName.contains(phone)) {
                        functionName.add(phone);
                    }
                    break;
                case Manifest.permission.READ_CONTACTS:
                case Manifest.permission.WRITE_CONTACTS:
                case Manifest.permission.GET_ACCOUNTS:
                    String contacts = context.getString(R.string.permission_function_contacts);
                    if (!functionName.contains(contacts)) {
                        functionName.add(contacts);
                    }
                    break;
                case Manifest.permission.SEND_SMS:
                case Manifest.permission.RECEIVE_SMS:
                case Manifest.permission.READ_SMS:
                case Manifest.permission.RECEIVE_WAP_PUSH:
                case Manifest.permission.RECEIVE_MMS:
                    String sms = context.getString(R.string.permission_function_sms);
                    if (!functionName.contains(sms)) {
                        functionName.add(sms);
                    }
                    break;
                case Manifest.permission.CAMERA:
                    String camera = context.getString(R.string.permission_function_camera);
                    if (!functionName.contains(camera)) {
                        functionName.add(camera);
                    }
                    break;
                case Manifest.permission.ACCESS_FINE_LOCATION:
                case Manifest.permission.ACCESS_COARSE_LOCATION:
                    String location = context.getString(R.string.permission_function_location);
                    if (!functionName.contains(location)) {
                        functionName.add(location);
                    }
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    String audio = context.getString(R.string.permission_function_microphone);
                    if (!functionName.contains(audio)) {
                        functionName.add(audio);
                    }
                    break;
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    String storage = context.getString(R.string.permission_function_storage);
                    if (!functionName.contains(storage)) {
                        functionName.add(storage);
                    }
                    break;
                case Manifest.permission.BODY_SENSORS:
                    String sensor = context.getString(R.string.permission_function_sensors);
                    if (!functionName.contains(sensor)) {
                        functionName.add(sensor);
                    }
                    break;
                case Manifest.permission.ACTIVITY_RECOGNITION:
                    String activity = context.getString(R.string.permission_function_activity_recognition);
                    if (!functionName.contains(activity)) {
                        functionName.add(activity);
                    }
                    break;
                case Manifest.permission.READ_CALENDAR:
                case Manifest.permission.WRITE_CALENDAR:
                    String calendar = context.getString(R.string.permission_function_calendar);
                    if (!functionName.contains(calendar)) {
                        functionName.add(calendar);
                    }
                    break;
            }
        }
        return functionName;
    }
}
