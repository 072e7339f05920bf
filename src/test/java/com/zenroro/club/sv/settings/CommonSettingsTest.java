package com.zenroro.club.sv.settings;

import static org.junit.Assert.assertTrue;

import android.widget.Button;

import com.zenroro.club.sv.my.MeScreens;
import com.zenroro.club.sv.settings.activity.CommonSettingsActivity;
import com.zy.tianwo.chat.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CommonSettingsTest extends MeScreens {

    /** Job 56: clearing the cache, once confirmed, empties the app's cache. */
    @Test
    public void clearCacheEmptiesIt() throws IOException {
        login("13800005602");
        CommonSettingsActivity screen = start(CommonSettingsActivity.class);
        File cached = new File(screen.getCacheDir(), "old-picture.jpg");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        screen.findViewById(R.id.settings_clear_cache).performClick();
        ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button)).performClick();
        assertTrue(runUntil(() -> !cached.exists(), 5000));
    }

    /** Job 56: the version row shows the version that the manifest gives. */
    @Test
    public void versionRowShowsTheManifestVersion() {
        login("13800005604");
        CommonSettingsActivity screen = start(CommonSettingsActivity.class);
        assertTrue(texts(screen.findViewById(R.id.settings_version_update)).contains("当前版本 1.0.783"));
    }

    /** Job 56: checking for an update when this is the newest version says so. */
    @Test
    public void checkUpdateSaysNewest() {
        login("13800005603");
        CommonSettingsActivity screen = start(CommonSettingsActivity.class);
        screen.findViewById(R.id.settings_version_update).performClick();
        assertTrue(runUntil(() -> toastIs("当前已是最新版本"), 5000));
    }
}
