/*
 * Drives the app from WelcomeActivity under Robolectric with a paused main looper. It keeps its
 * own stack of activity controllers, because Robolectric only records started intents. idle()
 * advances the looper in 100 ms slices and calls follow(), which builds each newly started
 * activity, drops the finishing ones and hands their results down. step() carries out one script
 * line against the windows from roots(), and show() prints the top window's texts and draws every
 * shown window into a numbered PNG.
 */
package com.zenrivo.blackpearl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the stand-in server and the app from its launcher activity under Robolectric, follows the
 * activities it opens, prints each screen's visible texts and saves a picture of each screen under target/start/.
 * Optional steps come from the file named by -Dsteps (one a line): "tap id:NAME", "tap text:TEXT",
 * "type id:NAME TEXT", "swipe id:NAME left|right", "allow", "back", "wait MILLIS". Not part of the plain test run:
 * mvn -B -o test -Dtest=AppStart [-Dsteps=start-steps.txt]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart extends StandInSession {
    /**
     * Controllers in start order, with the shown activity last; top() and follow() depend on that
     * order.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Counts pictures, so file names sort in the order the screens were shown.
     */
    private int shot;

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // by name: the launcher activity joins the build with its screen group
        java.io.File[] old = new java.io.File("target/start").listFiles();
        // listFiles gives null when the folder is absent, so there is then nothing to delete.
        for (java.io.File f : old == null ? new java.io.File[0] : old) f.delete();
        stack.add(Robolectric.buildActivity((Class<? extends Activity>) Class.forName("com.zenrivo.blackpearl.ui.welcome.WelcomeActivity")).setup());
        show();
        // Two seconds of looper time let the start screen's delayed work run, and any activity it
        // opens joins the stack.
        idle(2000);
        String steps = System.getProperty("steps");
        List<String> lines = steps == null || steps.isEmpty() ? Collections.<String>emptyList() : Files.readAllLines(Paths.get(steps));
        for (String line : lines) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("== step: " + line);
            View before = topRoot();
            step(line);
            idle(500);
            // A new top window, or a wait, gets a picture; a step that left the same top window
            // prints nothing more.
            if (line.startsWith("wait") || topRoot() != before) show();
        }
    }

    private void step(String line) {
        // Only type keeps three parts, so its text may hold spaces: "type id:q hello world" gives
        // q and "hello world". Other steps keep the rest whole, so "tap text:Read now" looks for
        // "Read now".
        String[] p = line.startsWith("type ") ? line.split(" ", 3) : line.split(" ", 2);
        Activity top = top();
        switch (p[0]) {
            case "tap": {
                // the top screen first, then those under it (a pop-up whose web page can't answer leaves the main screen under it)
                View v = null;
                List<View> roots = roots();
                // Searches from the topmost window down and stops at the first window that has a
                // match.
                for (int i = roots.size() - 1; i >= 0 && v == null; i--) v = find(roots.get(i), p[1]);
                if (v == null) throw new IllegalArgumentException("no view " + p[1] + " on " + top.getClass().getSimpleName());
                // a container whose tappable part lies inside it (a banner's pages): click its first part
                while (!v.isClickable() && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) v = ((ViewGroup) v).getChildAt(0);
                // a label inside a clickable container: click the container; a view that takes touches itself (the reader's
                // page): a touch at its middle
                View target = v;
                while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                // target is the view reached after stepping into first children; it is touched
                // only when neither it nor any parent is clickable.
                if (v.isClickable()) {
                    v.performClick();
                } else {
                    touch(target, 0.5f, 0.5f);
                }
                break;
            }
            case "swipe": { // "swipe id:NAME left|right": a drag across the view's middle, released near the side it went to
                String[] q = p[1].split(" ");
                // Left starts at 0.8 of the width: the finger goes down at 0.8, moves to 0.5 and
                // 0.2, and lifts at 0.2. Right runs 0.2, 0.5, 0.8, 0.8.
                float from = "left".equals(q[1]) ? 0.8f : 0.2f;
                touch(find(topRoot(), q[0]), from, 0.5f, 1 - from, 1 - from);
                break;
            }
            case "type": {
                // Only the top window is searched here and in swipe, unlike tap. "type id:NAME"
                // with no text has two parts and clears the field.
                View v = find(topRoot(), p[1]);
                ((EditText) v).setText(p.length > 2 ? p[2] : "");
                break;
            }
            case "allow": { // the system's permission dialog, which Robolectric does not show: Allow
                org.robolectric.shadows.ShadowActivity.PermissionsRequest r = org.robolectric.Shadows.shadowOf(top).getLastRequestedPermission();
                // Granting on the application first makes later permission checks answer granted
                // before the activity's result callback runs.
                org.robolectric.Shadows.shadowOf(top.getApplication()).grantPermissions(r.requestedPermissions);
                int[] granted = new int[r.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
                top.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
                break;
            }
            case "back":
                top.onBackPressed();
                break;
            case "wait":
                // Parsed as milliseconds of looper time; a non-number throws and stops the run.
                idle(Long.parseLong(p[1]));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + line);
        }
    }

    /** Lets time pass on the main looper, following started activities and dropping finished ones. */
    private void idle(long millis) {
        // Runs in slices of 100 ms: 500 gives five slices, 150 gives two (200 ms), and 0 gives
        // none.
        for (long t = 0; t < millis; t += 100) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50); // real time too, for the network calls on the io threads
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // A second idle runs what the io threads posted during the sleep, without moving the
            // clock further.
            shadowOf(Looper.getMainLooper()).idle();
            follow();
        }
    }

    private void follow() {
        boolean changed = false;
        Intent next;
        // Drains every intent the app started since the last call and builds each one in order.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // an implicit intent (a deep link) opens the activity the manifest resolves it to
            if (next.getComponent() == null) next.setComponent(next.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()));
            // When nothing resolves, the component stays null and the lookup below throws; the
            // catch prints it instead of stopping the run.
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                stack.add(Robolectric.buildActivity(c, next).setup());
                show();
            } catch (Exception e) {
                System.out.println("== could not open " + next + ": " + e);
            }
        }
        // Walking from the top down keeps the indexes below i valid after each removal.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing()) {
                // its result goes back to the screen that started it for a result (the others have none to get)
                try {
                    // The result goes to the controller just below, taken to be the one that
                    // started it.
                    if (i > 0) shadowOf(stack.get(i - 1).get()).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                } catch (NullPointerException notForResult) {
                }
                stack.remove(i).pause().stop().destroy();
                changed = true;
            }
        }
        if (changed && !stack.isEmpty()) {
            stack.get(stack.size() - 1).resume();
            show();
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The shown windows' root views (activities, dialogs, pop-ups), the topmost last. */
    private static List<View> roots() {
        List<View> roots = new ArrayList<>();
        // WindowManagerGlobal holds every window root the app added, dialogs and pop-ups included.
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        for (String name : g.getViewRootNames()) {
            View v = g.getRootView(name);
            // a window left behind by a finished activity (a dialog it did not dismiss) is not on the screen
            android.content.Context owner = v == null ? null : v.getContext();
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
            if (owner instanceof Activity && (((Activity) owner).isFinishing() || ((Activity) owner).isDestroyed())) continue;
            if (v != null && v.isShown() && v.getWidth() > 0) roots.add(v);
        }
        return roots;
    }

    private static View topRoot() {
        List<View> roots = roots();
        return roots.isEmpty() ? null : roots.get(roots.size() - 1);
    }

    private void show() {
        // Idling first lets pending layout and posts finish, so the texts and picture show the
        // settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        Activity a = top();
        View root = topRoot();
        StringBuilder texts = new StringBuilder();
        shownTexts(root, texts);
        // An empty suffix marks the activity's own window, while a dialog or pop-up adds its
        // root's class name. For example, the third shot of IndexActivity's own window is named
        // 03-IndexActivity.
        String window = root == a.getWindow().getDecorView() ? "" : "-" + root.getClass().getSimpleName();
        String name = String.format("%02d-%s%s", ++shot, a.getClass().getSimpleName(), window);
        System.out.println("== screen " + name + ":" + texts);
        try {
            new java.io.File("target/start").mkdirs();
            // the window with those under it: each drawn where it lies on the screen
            Bitmap b = Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888);
            // The canvas spans the 480 by 854 bitmap, the size texts() lays screens out at.
            Canvas c = new Canvas(b);
            for (View r : roots()) {
                int[] at = new int[2];
                r.getLocationOnScreen(at);
                android.view.ViewGroup.LayoutParams lp = r.getLayoutParams();
                if (lp instanceof android.view.WindowManager.LayoutParams
                        && (((android.view.WindowManager.LayoutParams) lp).flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    // A dimming window darkens what lies under it: dimAmount 0.6 gives alpha 153
                    // (0x99) over black, the int 0x99000000.
                    c.drawColor((int) (((android.view.WindowManager.LayoutParams) lp).dimAmount * 255) << 24);
                }
                // save and restore undo the translate before the next window is drawn.
                c.save();
                c.translate(at[0], at[1]);
                r.draw(c);
                c.restore();
            }
            try (FileOutputStream out = new FileOutputStream("target/start/" + name + ".png")) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            System.out.println("== no picture: " + e);
        }
    }

    private static void shownTexts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Texts are trimmed and blank ones skipped, unlike collect().
            if (t != null && t.toString().trim().length() > 0) out.append("\n  ").append(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) shownTexts(g.getChildAt(i), out);
        }
    }

    private static View find(View v, String what) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // a view wholly beside the screen (a pager's other pages) is not there to tap
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // On a 480 px wide display, a 480 px page at x 480 or at x -480 is skipped. A zero-width
        // view skips this check.
        if (v.getWidth() > 0 && (at[0] >= v.getResources().getDisplayMetrics().widthPixels || at[0] + v.getWidth() <= 0)) return null;
        if (what.startsWith("id:")) {
            // Looked up in the app's own package. An unknown name gives 0 and matches no view, so
            // the search goes on and can end in null.
            int id = v.getResources().getIdentifier(what.substring(3), "id", "id.lovenovel");
            if (id != 0 && v.getId() == id) return v;
        } else if (what.startsWith("text:") && v instanceof TextView
                && what.substring(5).contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                // Depth first with children in order, so the first match in child order wins.
                View f = find(g.getChildAt(i), what);
                if (f != null) return f;
            }
        }
        return null;
    }
}
