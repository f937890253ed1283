/*
 * Walks the phone binding flow against the server from StandInSession: bind a number with the code
 * the server issues, read it back on the show screen, then unbind it with a second code.
 * Validation is checked first: an empty number sends nothing, and a malformed one is refused with
 * a single toast. The sms helper reads the code the server holds for a number, null when none was
 * sent, so each code is read only after the step that requests it. The backend's user record
 * confirms both the bound and the cleared phone.
 */
package com.zenrivo.blackpearl.ui.phonenum;

import static com.zenrivo.blackpearl.StandInSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.zenrivo.blackpearl.StandInSession;
import com.zenrivo.blackpearl.ui.index.IndexActivity;
import id.lovenovel.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binds a phone number with the code the stand-in server sends, show it, unbind it; bad numbers are refused. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumTest extends StandInSession {

    @Test
    public void bindShowAndUnbind() throws Exception {
        StandInSession.signIn("fb-phone");
        Robolectric.buildActivity(IndexActivity.class).setup(); // the main screen loads the user again after the bind
        PhoneNumBindActivity bind = Robolectric.buildActivity(PhoneNumBindActivity.class).setup().get();
        EditText number = bind.findViewById(R.id.ed_phone_num);
        View next = bind.findViewById(R.id.btn_next_step);

        number.setText("");  // empty (and under 8 digits): nothing is asked
        next.performClick();
        // A fixed idle stands in for await because the expected outcome is that nothing happens,
        // which cannot be polled for.
        StandInSession.idleFor(300);
        assertEquals(0, ShadowToast.shownToastCount());
        number.setText("0812345-78");  // malformed: the server refuses it (118) and the format tip is toasted
        next.performClick();
        assertTrue(await(() -> ShadowToast.shownToastCount() == 1));
        // No code was recorded for the refused number, so nothing was sent.
        assertNull(sms("0812345-78"));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.view_phone_num).getVisibility());
        assertFalse(bind.findViewById(R.id.ed_code).isShown());  // the code step waits for Next

        String phone = "081234567890";
        number.setText(phone);
        next.performClick();
        // Only a valid number reveals the code step, hiding the number field.
        assertTrue(await(() -> bind.findViewById(R.id.view_code).getVisibility() == View.VISIBLE));
        assertTrue(bind.findViewById(R.id.ed_code).isShown() && !number.isShown());
        assertEquals("Code sent to " + phone, ((TextView) bind.findViewById(R.id.tv_result_send_phone_num)).getText().toString());
        ((EditText) bind.findViewById(R.id.ed_code)).setText(StandInSession.sms(server.baseUrl(), phone));
        assertTrue(await(bind::isFinishing));
        assertEquals(phone, server.backend().user("fb-phone").phone());

        PhoneNumShowActivity show = Robolectric.buildActivity(PhoneNumShowActivity.class).setup().get();
        assertTrue(await(() -> phone.equals(((TextView) show.findViewById(R.id.tv_phone_num)).getText().toString())));
        ((ViewGroup) show.findViewById(R.id.tv_phone_num).getParent()).getChildAt(1).performClick();  // "Unbind"
        // The show screen passes the bound number in the phone extra, and that same intent
        // launches the unbind screen.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(phone, open.getStringExtra("phone"));

        PhoneNumUnbindActivity unbind = Robolectric.buildActivity(PhoneNumUnbindActivity.class, open).setup().get();
        unbind.findViewById(R.id.tv_get_code).performClick();
        // The unbind code is requested explicitly through tv_get_code and awaited before it is
        // typed.
        assertTrue(await(() -> sms(phone) != null));
        ((EditText) unbind.findViewById(R.id.ed_code)).setText(sms(phone));
        // Unlike binding, unbinding needs the Next click after the code is entered.
        unbind.findViewById(R.id.btn_next_step).performClick();
        assertTrue(await(unbind::isFinishing));
        assertNull(server.backend().user("fb-phone").phone());
    }

    /**
     * Rethrows the checked IOException unchecked, letting callers such as the await lambda above
     * use it without a try block.
     */
    private static String sms(String phone) {
        try {
            return StandInSession.sms(server.baseUrl(), phone);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
