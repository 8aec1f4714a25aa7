/*
 * Test helpers that drive the launcher under Robolectric. They register launchable activities with
 * the shadow package manager and clear the statics a fresh process would lack. They also build and
 * start the activity and feed synthetic touch events to its root view. start and control both call
 * newProcess first, so every launcher gets a new scene and database helper. Gestures are chains of
 * dispatchTouchEvent calls: tap and swipe combine touch, drag and lift. The main looper is idled
 * after a gesture so posted frames and broadcasts run before the test reads any state.
 */
package com.norbelor.scene3d;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.norbelor.scene3d.scene.SceneHolder;

import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The launcher's host in Robolectric: installs launchable apps, starts the launcher as a new
 * process would (fresh scene and database) and taps its view with touch events.
 */
final class LauncherHost {
    /**
     * Only static helpers; there is nothing to instantiate.
     */
    private LauncherHost() {
    }

    /**
     * Installs a package with one activity labelled by nonLocalizedLabel, so the label needs no
     * resources. The MAIN/LAUNCHER filter is what lets the activity show up in launcher-intent
     * queries.
     */
    static void installApp(String packageName, String className, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = packageName;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = className;
        activity.nonLocalizedLabel = label;
        // The activity shares the package's ApplicationInfo, so both report the same package name.
        activity.applicationInfo = pkg.applicationInfo;
        pm.installPackage(pkg);
        pm.addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter the activity is installed but not resolved for a launcher intent, so
        // no icon would appear for it.
        pm.addIntentFilterForActivity(new ComponentName(packageName, className), filter);
    }

    /** The default layout's apps but the camera and the gallery. */
    static void installDefaultApps() {
        installApp("com.android.settings", "com.android.settings.Settings", "Settings");
        installApp("com.android.contacts", "com.android.contacts.activities.PeopleActivity", "Contacts");
        installApp("com.android.calculator2", "com.android.calculator2.Calculator", "Calculator");
        installApp("com.android.calendar", "com.android.calendar.AllInOneActivity", "Calendar");
        installApp("com.android.deskclock", "com.android.deskclock.DeskClock", "Clock");
        installApp("com.android.browser", "com.android.browser.BrowserActivity", "Browser");
    }

    /** Robolectric keeps statics between tests; a started process has none of them yet. */
    static void newProcess() {
        // Both fields are found by name through reflection, so renaming scene or helper breaks
        // this only when the tests run, not when they compile.
        ReflectionHelpers.setStaticField(SceneHolder.class, "scene", null);
        ReflectionHelpers.setStaticField(LauncherModel.class, "helper", null);
    }

    /** Starts the launcher and lets a few frames run. */
    static Launcher start() {
        newProcess();
        // setup() takes the activity through create, start, resume and visible before get()
        // returns it.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The paused main looper only runs tasks when told to; advancing its clock 100 ms runs the
        // frames and delayed work posted during startup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return launcher;
    }

    /** The launcher's root view: the WindowInsetsLayer. */
    static View view(Launcher launcher) {
        // The content frame holds the view passed to setContentView; its first child receives all
        // the touch events below.
        return ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** A tap (down, then up) at the screen point, then the main looper idles. */
    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        // The up event goes through lift, which also idles the looper, so the tap's result is
        // visible when tap returns.
        lift(view, x, y);
    }

    /** A horizontal swipe at height y from fromX to toX in a few moves. */
    static void swipe(View view, float fromX, float toX, float y) {
        // The up event lands at toX, where drag's last move ended, so the gesture ends without a
        // jump.
        drag(view, fromX, toX, y);
        lift(view, toX, y);
    }

    /** Starts the launcher like start() and hands back its controller (pause, resume). */
    static ActivityController<Launcher> control() {
        newProcess();
        // Same steps as start, but the controller is kept so a test can pause, resume or destroy
        // the activity later.
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    /** Sets the phone's wallpaper to a plain picture of that size (no broadcast). */
    static void setWallpaper(int width, int height) {
        try {
            WallpaperManager.getInstance(RuntimeEnvironment.getApplication())
                    .setBitmap(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        } catch (IOException e) {
            // A checked IOException becomes an AssertionError, so tests fail loudly without
            // declaring the exception.
            throw new AssertionError(e);
        }
    }

    /** The system sends the broadcast; the main looper idles. */
    static void broadcast(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        // sendBroadcast only queues delivery on the main looper; idle() runs the receivers before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window hands the system window insets to its views. */
    static void insets(Launcher launcher, int left, int top, int right, int bottom) {
        // The insets go straight to the decor view, as the window would dispatch them. For
        // example, insets(launcher, 0, 24, 0, 48) gives a 24 px top and a 48 px bottom system
        // window inset.
        launcher.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(left, top, right, bottom)).build());
    }

    /** A finger goes down at fromX and moves to toX at height y in a few moves, still down. */
    static void drag(View view, float fromX, float toX, float y) {
        // All events share this down time, and the moves are 20 ms apart. For fromX 300 and toX
        // 140, the moves land at 260, 220, 180 and 140. Nothing is idled, so the finger stays down
        // and mid-gesture state can be checked.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, y, 0));
        }
    }

    /** The finger lifts at x, y; the main looper idles. */
    static void lift(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A vertical drag at x: past the touch slop (30 px), then from fromY to toY; the finger stays down. */
    static void dragVertically(View view, float x, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        // The down point sits 30 px behind the start, against the direction of motion. The first
        // move at fromY therefore already passes the slop. For fromY 400 and toY 200, the down is
        // at 430, then the moves are at 400, 350, 300, 250 and 200.
        float slop = toY < fromY ? 30 : -30;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY + slop, 0));
        for (int i = 0; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x,
                    fromY + (toY - fromY) * i / 4, 0));
            // Unlike drag, 20 ms of frames run after each move, so scrolling or animation follows
            // the finger step by step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** One touch event at (x, y); nothing runs after it. */
    static void touch(View view, int action, float x, float y) {
        // Each call takes a new down time, and the looper is not idled, so a caller decides when
        // posted work runs.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Lifts the finger at (x, y) and lets the launcher settle for a second. */
    static void release(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_UP, x, y);
        // idleFor advances the clock a full second, so delayed animations such as a snap to a
        // screen finish; lift's idle() runs only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
