package com.zenrivo.seedsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.seedsdk.ui.UpdateDialog;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The seed config from the stand-in server downloads its APK into the app's storage, then shows the update dialog. */
@RunWith(RobolectricTestRunner.class)
public class SeedSdkTest extends StandInSession {

    @Test
    public void seedConfigDownloadsTheApkAndShowsTheDialog() throws Exception {
        // The permission is granted before the SDK starts, so its storage writes are allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The activity is passed to getInstance as the SDK's host. The dialog is awaited because
        // it appears only after the config and download finish.
        SeedSdk.Companion.getInstance(activity).startSeedSdk();

        assertTrue(StandInSession.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Love Novel", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        File apk = new File(activity.getExternalFilesDir(null), "lovenovel-1.2.0.apk");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/apk/lovenovel-1.2.0.apk")), Files.readAllBytes(apk.toPath()));

        dialog.findViewById(R.id.btn_positive).performClick();
        // The positive button must dismiss the dialog at once, with no idling in between.
        assertFalse(dialog.isShowing());
    }
}
