/*
 * Walks the app as a user would, keeping a stack of ActivityControllers as the back stack with the
 * front screen on top. run starts MainActivity, then takes each name in the taps property and
 * finds a matching view on the top screen, where a showing dialog counts as the top. It taps that
 * view and calls settle, which pushes newly started activities and pops finished ones until
 * nothing changes. show then prints the top screen's texts and any toast and draws the screen into
 * a numbered PNG. A name with no matching view stops the run.
 */
package com.calbeto.logoquiz.logoquiztest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Plays the phone: launches MainActivity under Robolectric, then taps, in order, each view named in
 * -Dtaps (comma-separated; a view's visible text, ignoring case, or its id name; an image's word is
 * its content description) on the top screen.
 * After the launch and after each tap it prints the top screen's texts and saves it as a PNG under
 * target/. Run it with: mvn -B -ntp test -Dtest=Phone -Dtaps="Play,Level 3"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    /**
     * The front is the screen in view; start pushes each started screen and settle pops each
     * finishing one.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Numbers the saved images in order, starting at phone-00 for the launch.
     */
    private int step;

    @Test
    public void run() throws Exception {
        start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        settle();
        show("launch");
        // An unset property yields one empty name, which the blank check skips, so only the launch
        // is shown.
        for (String name : System.getProperty("taps", "").split(",")) {
            if (name.trim().isEmpty()) continue;
            View view = find(top(), name.trim());
            if (view == null) {
                System.out.println("No view named \"" + name.trim() + "\" on this screen");
                break;
            }
            tap(view);
            show(name.trim());
        }
    }

    private void start(Intent intent) throws Exception {
        // An intent with no component cannot be built into an activity here, so it is only
        // reported.
        if (intent.getComponent() == null) {
            System.out.println("(opens " + intent.getData() + " outside the app)");
            return;
        }
        // The covered screen is paused and stopped, so settle can later restart and resume it.
        if (!stack.isEmpty()) stack.peek().pause().stop();
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Lets the main thread run, then starts what was started and closes what finished. */
    private void settle() throws Exception {
        // Repeats until a pass starts nothing and pops nothing, since a screen may start or finish
        // another during its own lifecycle.
        for (boolean changed = true; changed; ) {
            ShadowLooper.idleMainLooper();
            changed = false;
            Intent next = shadowOf(stack.peek().get()).getNextStartedActivity();
            if (next != null) {
                start(next);
                changed = true;
            } else if (stack.peek().get().isFinishing() && stack.size() > 1) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().resume();
                changed = true;
            }
        }
    }

    private View top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers its activity, so finds, taps and prints go to the dialog's
        // window.
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return stack.peek().get().getWindow().getDecorView();
    }

    private View find(View view, String name) {
        if (!view.isShown()) return null;
        // Only positive ids are looked up by name; a lookup that throws counts as no name.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                if (view.getResources().getResourceEntryName(view.getId()).equalsIgnoreCase(name)) return view;
            } catch (RuntimeException e) {
                // an id with no name
            }
        }
        // Views that are not text views match by content description, so an image can be named by
        // its description.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (text != null && text.toString().trim().equalsIgnoreCase(name)) return view;
        // The search is depth-first over children in order, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void tap(View view) throws Exception {
        // If the view is inside an adapter view at any depth, the tap becomes an item click at
        // that row's position.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
        }
        // Otherwise the tap walks up to the nearest clickable ancestor, so tapping a label inside
        // a clickable layout clicks the layout.
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
        settle();
    }

    private void show(String after) throws Exception {
        View screen = top();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = dialog != null && dialog.isShowing() ? dialog.getClass().getSimpleName()
                : stack.peek().get().getClass().getSimpleName();
        System.out.println("== after " + after + ": " + title + " ==");
        print(screen);
        // Each toast is printed once and then cleared, so the next step reports only new toasts.
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        // The bitmap takes the screen's laid-out size; GraphicsMode NATIVE lets draw paint real
        // pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // "%02d" gives phone-00, phone-01 and so on, written under target/ relative to the working
        // directory.
        String file = String.format("target/phone-%02d.png", step++);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(saved " + file + ")");
    }

    private void print(View view) {
        if (!view.isShown()) return;
        // Prints only shown text views that have text, with buttons in brackets, in tree order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            System.out.println(view instanceof Button ? "[" + text + "]" : text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
