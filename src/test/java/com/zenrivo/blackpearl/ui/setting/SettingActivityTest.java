package com.zenrivo.blackpearl.ui.setting;

import static com.zenrivo.blackpearl.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.zenrivo.baselib.net.TokenManager;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.ui.customview.dialogs.ConfirmDialog;
import com.zenrivo.blackpearl.ui.welcome.AutoBuyHelper;
import com.zenrivo.blackpearl.util.DeviceUtils;
import com.zenrivo.blackpearl.util.PrefsUtil;
import id.lovenovel.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings rows: version, phone number page, help page, cancel auto-buy, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends StandInSession {

    @Test
    public void settingRowsDoTheirJobs() {
        Application app = RuntimeEnvironment.getApplication();
        StandInSession.signIn("fb-set");
        new AutoBuyHelper().requestAutoBuy(app, true);
        // The backend flag is awaited before the screen opens, so the cancel below starts from a
        // confirmed on state.
        assertTrue(await(() -> server.backend().user("fb-set").autoBuy()));
        PrefsUtil.putBoolean(app, "auto_buy_enable", true);

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(DeviceUtils.getVersionName(), ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        ViewGroup root = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        // Rows are taken by their position among the root layout's children, and index 2 is not
        // used here. Reordering those children changes which row each click reaches.
        View phoneRow = root.getChildAt(0), cancelRow = root.getChildAt(1), helpRow = root.getChildAt(3), logout = root.getChildAt(4);

        phoneRow.performClick();
        assertEquals("com.zenrivo.blackpearl.ui.phonenum.PhoneNumBindActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        helpRow.performClick();
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals("https://share.readerapp.example/appHelp.html", help.getStringExtra("url"));

        // handleClick(1) is the dialog choice that goes ahead. Afterwards both the backend's
        // autoBuy and the local auto_buy_enable flag must read false.
        cancelRow.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).handleClick(1);
        assertTrue(await(() -> !server.backend().user("fb-set").autoBuy() && !PrefsUtil.getBoolean2(app, "auto_buy_enable")));

        // Logout must finish the screen at once and mark the app as a visitor. The token must also
        // end up null or empty, which the check awaits.
        logout.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).handleClick(1);
        assertTrue(settings.isFinishing());
        assertTrue(PrefsUtil.getBoolean2(app, "isVisitor"));
        assertTrue(await(() -> TokenManager.getToken(app) == null || TokenManager.getToken(app).isEmpty()));
    }
}
