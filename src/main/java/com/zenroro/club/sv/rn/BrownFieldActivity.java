/*
 * Hosts a React Native screen in a native activity: onCreate adds a ReactFragment for the "CMChat"
 * component to container_main. Back presses, key-up events and permission results are then routed
 * to that fragment. DefaultHardwareBackBtnHandler lets React Native fall back to normal back
 * handling through invokeDefaultOnBackPressed. PermissionAwareActivity lets React Native request
 * permissions, with one pending PermissionListener kept between the request and its result.
 */
package com.zenroro.club.sv.rn;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zy.tianwo.chat.R;

/**
 * 棕地模式
 *
 */
public class BrownFieldActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    /**
     * Holds the listener from the latest requestPermissions call; a newer request replaces an
     * older listener that has not finished.
     */
    private PermissionListener pendingPermissionCallback;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener callback) {
        // Stored before the system request, so onRequestPermissionsResult can hand the result to
        // it.
        pendingPermissionCallback = callback;
        super.requestPermissions(permissions, requestCode);
    }

    @Override
    public int checkPermission(String permission, int pid, int uid) {
        return super.checkPermission(permission, pid, uid);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public int checkSelfPermission(String permission) {
        return super.checkSelfPermission(permission);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the ReactFragment when it occupies the container, so JavaScript can handle
        // it; otherwise the activity's default back applies.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container_main);
        if (f instanceof ReactFragment) {
            ((ReactFragment) f).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bf_native_fragment);
        // Runs only on a fresh start; after recreation the fragment manager restores the existing
        // ReactFragment, and adding another would stack a second one.
        if (savedInstanceState == null) {
            Bundle b = getIntent().getExtras();
            if (null == b) {
                b = new Bundle();
            }
            // Intent extras become the React launch options, and any buildType extra is
            // overwritten with "release".
            b.putString("buildType", "release");
            ReactFragment.ReactFragmentBuilder builder = new ReactFragment.ReactFragmentBuilder("CMChat");
            builder.setLaunchOptions(b);

            ReactFragment react = builder.build();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container_main, react);
            transaction.commit();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container_main);
        boolean m = false;
        if (f instanceof ReactFragment) {
            m = ((ReactFragment) f).onKeyEvent(keyCode, event);
        }
        // The React fragment sees the key-up first; the activity's own handling runs only when the
        // fragment did not consume it.
        return m || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (pendingPermissionCallback != null) {
            // The listener is cleared only when it returns true to say it handled the result;
            // otherwise it stays to receive later results.
            if (pendingPermissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                pendingPermissionCallback = null;
            }
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // React Native calls this when JavaScript leaves back unhandled. It calls super directly,
        // because the onBackPressed override would send the event back to the fragment.
        super.onBackPressed();
    }
}
