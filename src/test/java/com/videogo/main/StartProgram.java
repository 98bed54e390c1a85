/*
 * Runs the app under Robolectric as a start command, gated by the start.screen property. The
 * launcher intent is resolved from the manifest, and follow starts it and then each activity the
 * app asks for. Between starts, runUntilNextStart advances main-looper time in steps, grants
 * permission requests and clicks agree on dialogs. When nothing starts, actAsUser swipes a pager
 * to its end and presses its single button. print and printTree write each screen's visible view
 * tree to stdout.
 */
package com.videogo.main;

import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (scripts/start.sh) runs this: the application the manifest names is created
 * by Robolectric as Android would create it, then the launcher activity starts, and each activity
 * the app starts in turn is brought up, until the app settles. A showing privacy dialog is agreed
 * to as a user would. What each screen shows (its visible views and their texts) is printed. With
 * -Dstart.screen=NAME (an activity's class name, simple or full, from the manifest) that screen is
 * opened once the app has settled and printed too. Skipped unless start.screen is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = com.videogo.smart.ShadowSdkSandboxActivityAuthority.class)
public class StartProgram {

    /** How long (app time) to let the app run before taking it as settled on a screen. */
    private static final Duration SETTLE = Duration.ofSeconds(8);
    /**
     * Looper time moved per polling round; SETTLE / STEP = 8000 / 100 gives 80 rounds.
     */
    private static final Duration STEP = Duration.ofMillis(100);

    /**
     * Keeps each controller startActivity builds, so every started activity stays referenced for
     * the whole run.
     */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("start.screen");
        // An unset property, or a value still starting with "${", turns the run into a skipped
        // test rather than a failure.
        assumeTrue("run by scripts/start.sh", screen != null && !screen.startsWith("${"));

        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application: " + app.getClass().getName());
        printModules();

        Intent launch = launcherIntent(app);
        if (launch == null) {
            System.out.println("no launcher activity in the manifest");
            return;
        }
        // The launcher chain is followed first, so dialogs and guides are already passed before a
        // named screen is opened.
        Activity current = follow(app, launch);

        // An empty value or "launcher" stops after the launcher chain; any other value names one
        // more screen.
        if (!screen.isEmpty() && !"launcher".equals(screen)) {
            String className = resolveScreen(app, screen);
            if (className == null) {
                System.out.println("no screen named " + screen + " in the manifest");
                return;
            }
            // An explicit intent, because follow and startActivity read the target class from its
            // component.
            Intent intent = new Intent().setClassName(app, className);
            current = follow(app, intent);
        }
        System.out.println("== settled on " + (current != null ? current.getClass().getName() : "no activity"));
    }

    /** Prints the modules the application registered (IApplicationLike.container), if any. */
    private static void printModules() {
        try {
            // Looked up by reflection, so this compiles and runs whether or not the class exists
            // in the build.
            Class<?> like = Class.forName("com.videogo.applicationlike.IApplicationLike");
            // The static field is read with a null receiver, then iterated as an Iterable.
            Object container = like.getField("container").get(null);
            StringBuilder sb = new StringBuilder();
            for (Object module : (Iterable<?>) container) {
                sb.append("\n   ").append(module.getClass().getName());
            }
            System.out.println("== modules registered:" + sb);
        } catch (ClassNotFoundException e) {
            System.out.println("== modules registered: none (IApplicationLike not built yet)");
        } catch (ReflectiveOperationException e) {
            System.out.println("== modules registered: unreadable " + e);
        }
    }

    private static Intent launcherIntent(Application app) {
        // The same query a home screen makes: the MAIN action, the LAUNCHER category, and a
        // restriction to the app's own package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            return null;
        }
        // When several activities match, the first one resolved is used.
        ActivityInfo info = found.get(0).activityInfo;
        return main.setComponent(new ComponentName(info.packageName, info.name));
    }

    private static String resolveScreen(Application app, String screen) throws PackageManager.NameNotFoundException {
        // GET_ACTIVITIES fills info.activities; it stays null when the manifest declares no
        // activities.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
        if (info.activities == null) {
            return null;
        }
        for (ActivityInfo activity : info.activities) {
            // Matches a full class name, or a simple name after a dot. "RootActivity" matches
            // "com.videogo.main.RootActivity", but "Activity" does not. The first match in
            // manifest order wins.
            if (activity.name.equals(screen) || activity.name.endsWith("." + screen)) {
                return activity.name;
            }
        }
        return null;
    }

    /**
     * Starts the intent's activity, lets the app run, and follows every activity it starts,
     * printing each screen. Returns the activity the app settled on.
     */
    private Activity follow(Application app, Intent intent) throws Exception {
        // startActivity returns null when the class is missing or startup throws; the loop then
        // runs time only for the application's own starts.
        Activity current = startActivity(intent);
        while (true) {
            Intent next = runUntilNextStart(app, current);
            print(current);
            // A user action is tried only when the app started nothing by itself, and time then
            // runs again to catch what that action starts.
            if (next == null && current != null && actAsUser(current)) {
                next = runUntilNextStart(app, current);
                print(current);
            }
            if (next == null) {
                return current;
            }
            // An intent without a component cannot be mapped to a class here, so following stops
            // on the current screen.
            if (next.getComponent() == null) {
                System.out.println("-- app asked for " + next + " (outside the app); staying");
                return current;
            }
            Activity started = startActivity(next);
            // When the next activity fails to start, the previous one is reported as the settled
            // screen.
            if (started == null) {
                return current;
            }
            current = started;
        }
    }

    @SuppressWarnings("unchecked")
    private Activity startActivity(Intent intent) {
        String name = intent.getComponent().getClassName();
        System.out.println("-> starting " + name);
        try {
            // The cast is not checked at runtime; a class that is not an Activity fails inside
            // buildActivity and lands in the Throwable branch.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            // Added before setup, so the controller is kept even when setup throws.
            controllers.add(controller);
            // setup drives create, start, postCreate, resume and visible in order.
            controller.setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            System.out.println("   not built yet: " + name);
        } catch (Throwable t) {
            System.out.println("   failed to start " + name + ": " + t);
            t.printStackTrace(System.out);
        }
        return null;
    }

    /**
     * Lets the main looper and the app's own threads run for up to SETTLE of app time. A showing
     * dialog with an agree button is agreed to. Returns the next activity the app starts, or null.
     */
    private Intent runUntilNextStart(Application app, Activity current) throws InterruptedException {
        // 8000 / 100 = 80 rounds at most, each moving looper time 100 ms.
        long steps = SETTLE.toMillis() / STEP.toMillis();
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            // A real sleep gives the app's background threads wall-clock time, since idleFor only
            // advances the main looper's clock.
            Thread.sleep(20);
            if (current != null) {
                // Checked every round, because a permission request can come at any point during
                // startup.
                grantRequestedPermissions(app, current);
            }
            // Starts through the application are taken first, then starts through the current
            // activity; each call consumes the intent it returns.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null && current != null) {
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // the system's permission dialog: answered by grantRequestedPermissions
                next = null;
                if (current != null) {
                    // Answered in the same round, so the activity gets its result before the next
                    // step of looper time.
                    grantRequestedPermissions(app, current);
                }
            }
            // A start ends the wait early, so SETTLE is an upper bound, not a fixed delay.
            if (next != null) {
                return next;
            }
            // Only the most recent dialog is examined; one without a view named agreeBtn is left
            // showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // Looked up by resource entry name, so the app's generated id constants are not
                // needed here.
                View agree = findByIdName(dialog.getWindow().getDecorView(), "agreeBtn");
                if (agree != null) {
                    System.out.println("-- dialog shown:");
                    printTree(dialog.getWindow().getDecorView(), 1);
                    System.out.println("-- agreeing (clicking agreeBtn)");
                    // The loop keeps running afterwards, so an activity started by the agree
                    // handler is caught in a later round.
                    agree.performClick();
                }
            }
        }
        return null;
    }

    /**
     * The request already answered, compared by identity, so the same request is not granted and
     * delivered again in later rounds.
     */
    private ShadowActivity.PermissionsRequest answered;

    /** A permission the app asks for is allowed, as a user answering the system dialog would. */
    private void grantRequestedPermissions(Application app, Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return;
        }
        answered = request;
        System.out.println("-- allowing permissions " + java.util.Arrays.toString(request.requestedPermissions));
        // Grants through the application's shadow, so later permission checks by the app report
        // them as held.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A new int array is all zeros, which is PERMISSION_GRANTED for every requested
        // permission.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
    }

    /**
     * What a user does on a page that waits for them: a pager (a guide) is swiped to its last page,
     * then the one button shown there is pressed. Returns whether anything was done.
     */
    private static boolean actAsUser(Activity activity) {
        // A finishing activity, or one without a window, has no screen to act on.
        if (activity.isFinishing() || activity.getWindow() == null) {
            return false;
        }
        View root = activity.getWindow().getDecorView();
        androidx.viewpager.widget.ViewPager pager = findPager(root);
        if (pager == null || pager.getAdapter() == null) {
            return false;
        }
        // A count of 4 gives index 3 as the target page.
        int last = pager.getAdapter().getCount() - 1;
        System.out.println("-- swiping " + idName(pager) + " to its last page (" + last + ")");
        // a swipe: the pager scrolls there and settles; frames drive the scroll as drawing would
        pager.setCurrentItem(last, true);
        // 120 rounds of 16 ms move looper time about 1.9 s; calling computeScroll after each round
        // advances the pager's scroll toward its target.
        for (int i = 0; i < 120; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        // Runs whatever settling posted, such as page-change callbacks, before the buttons are
        // collected.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> buttons = new ArrayList<>();
        collectButtons(root, buttons);
        // With no button or several buttons, none is pressed, but true is still returned because a
        // swipe happened, so follow runs time again.
        if (buttons.size() != 1) {
            return true;
        }
        System.out.println("-- pressing #" + idName(buttons.get(0)));
        buttons.get(0).performClick();
        return true;
    }

    private static androidx.viewpager.widget.ViewPager findPager(View view) {
        // Depth-first in child order; the first shown pager wins and hidden ones are passed over.
        if (view instanceof androidx.viewpager.widget.ViewPager && view.isShown()) {
            return (androidx.viewpager.widget.ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                androidx.viewpager.widget.ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectButtons(View view, List<View> out) {
        // isShown is false when this view or any ancestor is not visible, so a whole hidden
        // subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Only clickable Buttons with an id are counted, so the pressed button can be named in the
        // log.
        if (view instanceof android.widget.Button && view.isClickable() && view.getId() != View.NO_ID) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectButtons(group.getChildAt(i), out);
            }
        }
    }

    private static View findByIdName(View view, String idName) {
        // Depth-first in child order, returning the first match; views without an id are never
        // matched.
        if (view.getId() != View.NO_ID && idName.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByIdName(group.getChildAt(i), idName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(Activity activity) {
        if (activity == null) {
            return;
        }
        System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        if (activity.getWindow() != null) {
            printTree(activity.getWindow().getDecorView(), 1);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is printed, and only when its owner is this activity.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            System.out.println("   dialog:");
            printTree(dialog.getWindow().getDecorView(), 2);
        }
    }

    /** Prints the visible views, one a line: class, id name and text. */
    private static void printTree(View view, int depth) {
        // Only the view's own visibility is checked here; INVISIBLE and GONE views are dropped
        // together with their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        // Two spaces per level: screen roots start at depth 1, and dialogs printed under a screen
        // start at depth 2.
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                // Newlines become spaces, so each view stays on one output line.
                line.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                line.append(" hint \"").append(((EditText) view).getHint()).append('"');
            }
            if (view instanceof CompoundButton) {
                line.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
            }
        } else if (view instanceof ImageView && view.getContentDescription() != null) {
            line.append(" (").append(view.getContentDescription()).append(')');
        }
        if (view.isSelected()) {
            line.append(" [selected]");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), depth + 1);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            // Ids with no resource entry, such as generated ones, make this throw; those views
            // print without a name.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }
}
