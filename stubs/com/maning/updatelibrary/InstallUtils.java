// Stand-in for updatelibrary's InstallUtils (com.maning.updatelibrary): downloads an APK (through DownloadManager2) and hands it to the system's package installer.
package com.maning.updatelibrary;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.maning.updatelibrary.download.DownloadListener2;
import com.maning.updatelibrary.download.DownloadManager2;

import java.io.File;
import java.io.FileNotFoundException;

public class InstallUtils {
    private static final int REQUEST_INSTALL_PERMISSION = 10086;

    private final Context context;
    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;

    private InstallUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A new download request. */
    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public String getApkPath() {
        return apkPath;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** Downloads apkUrl to apkPath and reports to the callback on the main thread. */
    public void startDownload() {
        final DownloadCallBack target = callBack;
        DownloadManager2.getInstance().setUrl(apkUrl).setFilePath(apkPath).download(new DownloadListener2() {
            @Override
            public void onStart() {
                if (target != null) {
                    target.onStart();
                }
            }

            @Override
            public void onProgress(long currentBytes, long contentLength, boolean done) {
                if (target != null) {
                    target.onLoading(currentBytes, contentLength);
                }
            }

            @Override
            public void onSuccess(String filePath) {
                if (target != null) {
                    target.onComplete(filePath);
                }
            }

            @Override
            public void onFailure(String message) {
                if (target != null) {
                    target.onFail(new Exception(message));
                }
            }

            @Override
            public void onCancel() {
                if (target != null) {
                    target.cancel();
                }
            }
        });
    }

    /** Granted when the app may ask to install packages (always before Android 8). */
    public static void checkInstallPermission(Activity activity, InstallPermissionCallBack callBack) {
        if (canInstall(activity)) {
            callBack.onGranted();
        } else {
            callBack.onDenied();
        }
    }

    private static boolean canInstall(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /** Opens the system setting for installing unknown apps and reports what the user chose there. */
    public static void openInstallPermissionSetting(Activity activity, InstallPermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callBack.onGranted();
            return;
        }
        PermissionResultFragment fragment = new PermissionResultFragment();
        fragment.callBack = callBack;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, "InstallPermission").commitAllowingStateLoss();
        manager.executePendingTransactions();
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
        fragment.startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
    }

    /** Hands the APK at filePath to the system's package installer. */
    public static void installAPK(Activity activity, String filePath, InstallCallBack callBack) {
        try {
            File apk = new File(filePath);
            if (!apk.exists()) {
                throw new FileNotFoundException(filePath);
            }
            Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            if (callBack != null) {
                callBack.onSuccess();
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
    }

    /** Receives the setting screen's result for openInstallPermissionSetting, then removes itself. */
    public static class PermissionResultFragment extends Fragment {
        InstallPermissionCallBack callBack;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_INSTALL_PERMISSION) {
                return;
            }
            if (callBack != null) {
                if (canInstall(getActivity())) {
                    callBack.onGranted();
                } else {
                    callBack.onDenied();
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long current, long total);

        void onFail(Exception e);

        void cancel();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    public interface InstallPermissionCallBack {
        void onGranted();

        void onDenied();
    }
}
