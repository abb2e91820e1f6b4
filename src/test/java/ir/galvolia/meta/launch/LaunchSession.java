/*
 * Drives one scripted run of the whole app under Robolectric and prints what a user would see. run
 * starts StandInServer, opens the first screen and passes each action to act. act works on the top
 * screen, then calls settle and report. settle idles the main looper while server calls or
 * downloads run, and calls follow, which turns recorded startActivity calls into Screens on its
 * own stack and pops finished ones, passing their results down. report prints the top screen and
 * any dialog or new toast, and saves a PNG. These methods share the stack, lastActivity and the
 * toast and screenshot counters.
 */
package ir.galvolia.meta.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import api.ApiClient;

import ir.galvolia.meta.start.StartFixture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * One run of the app, driven by {@link AppLauncher}: starts the server stand-in on 127.0.0.1 and
 * points the app at it, launches the launcher activity (or, when the first action is {@code start:},
 * that activity instead), then prints each screen's visible text and saves a screenshot of it to
 * {@code launch.dir} (default {@code target/launch}). Actions, separated by spaces:
 * <ul>
 * <li>{@code click:ID} clicks the view with that id name (in a shown dialog first, then the screen);</li>
 * <li>{@code type:ID=TEXT} types into a field ({@code %20} for a space, URL-encoded);</li>
 * <li>{@code row:ID=N} picks row N (from 0) of a list or grid;</li>
 * <li>{@code back} presses Back (closes a shown dialog first);</li>
 * <li>{@code wait:MS} lets MS milliseconds of app time pass;</li>
 * <li>{@code start:NAME?key=value&key:int=1} starts an activity ({@code MainActivity},
 * {@code tools.ScorpioMoonActivity} or a full class name) with extras (string, :int, :bool);</li>
 * <li>{@code allow} and {@code deny} answer the system's permission dialog for each open screen's
 * last request not answered yet: its {@code onRequestPermissionsResult} gets the results;</li>
 * <li>{@code view:URI} delivers a VIEW link as the browser does (to the app's screen that the
 * manifest names for it, or printed as an intent for another app);</li>
 * <li>{@code user:NAME:MOBILE:PASSWORD} adds an account to the server (a {@code demo} account with
 * password {@code 1234} is always there), {@code update:CODE,NAME,URL,CHANGES} sets its update record.</li>
 * </ul>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchSession {
    /**
     * System property holding the actions; AppLauncher sets it from its arguments.
     */
    public static final String ACTIONS_PROPERTY = "launch.actions";
    /**
     * System property naming the screenshot directory.
     */
    public static final String DIR_PROPERTY = "launch.dir";

    /** One activity of the back stack. */
    static final class Screen {
        /**
         * Drives this activity's lifecycle; the activity is taken from it before setup.
         */
        ActivityController<? extends Activity> controller;
        Activity activity;
        /**
         * Request code given at start. A value of -1 means the starter wants no result, so none is
         * delivered when this screen finishes.
         */
        int requestCode = -1;
        /**
         * True once the screen was paused and stopped because another opened above it; follow
         * restarts it when it is on top again.
         */
        boolean stopped;
        /**
         * The last permission request already answered, so allow and deny do not answer it twice.
         */
        ShadowActivity.PermissionsRequest answered;
    }

    /**
     * The back stack, bottom first; the last entry is the screen every action applies to.
     */
    private final List<Screen> stack = new ArrayList<>();
    private Application app;
    private StandInServer server;
    private File dir;
    /**
     * Number of screenshots saved so far; it numbers both the printed screens and the file names.
     */
    private int shots;
    /**
     * How many of the app's shown toasts report has already printed.
     */
    private int toastsSeen;
    /**
     * The most recently opened activity; follow reads started intents through its shadow.
     */
    private Activity lastActivity;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        dir = new File(System.getProperty(DIR_PROPERTY, "target/launch"));
        dir.mkdirs();
        // Screenshots from an earlier run are deleted; listFiles gives null when the directory
        // cannot be listed, which is treated as no files.
        File[] old = dir.listFiles((d, n) -> n.endsWith(".png"));
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        server = StandInServer.start(0);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        // The demo account's licence is an unpaid one, as the real server hands out before payment.
        server.addUser("demo", "09120000000", "1234");
        server.setLicence("demo", StartFixture.unpaidLicence(150000));
        try {
            // An empty property gives a single empty action, which takes the launcher path below
            // and is then skipped by the loop.
            String[] actions = System.getProperty(ACTIONS_PROPERTY, "").trim().split("\\s+");
            System.out.println("[launch] server stand-in at " + server.baseUrl() + " (account demo / 1234, unpaid)");
            System.out.println("[launch] application " + app.getClass().getName());
            int first = 0;
            // A first start or view action replaces the launcher activity, so index 0 is used up
            // here.
            if (actions[0].startsWith("start:") || actions[0].startsWith("view:")) {
                act(actions[0]);
                first = 1;
            } else {
                // Finds the launcher activity through the manifest, as a home screen would, and
                // opens it with no request code.
                Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
                String name = found.get(0).activityInfo.name;
                System.out.println("[launch] launcher activity " + name);
                open(Class.forName(name).asSubclass(Activity.class), main.setClassName(app, name), -1);
                report();
                // The launcher's own delay (a splash) passes until it opens the next screen.
                Screen launcher = top();
                // At most twenty steps of 250 ms of looper time, ending as soon as another screen
                // is on top.
                for (int ms = 0; ms < 5000 && top() == launcher; ms += 250) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                    settle();
                }
                report();
            }
            for (int i = first; i < actions.length; i++) {
                if (actions[i].isEmpty()) {
                    continue;
                }
                // Once the stack is empty, only start and view can open a screen; any other action
                // ends the run.
                if (stack.isEmpty() && !actions[i].startsWith("start:") && !actions[i].startsWith("view:")) {
                    System.out.println("[launch] the app has closed; '" + actions[i] + "' and the rest are skipped");
                    break;
                }
                act(actions[i]);
            }
        } finally {
            server.stop();
        }
    }

    private void act(String action) throws Exception {
        System.out.println("[launch] > " + action);
        // The kind is the text before the first colon, or the whole action. For
        // type:mobile_login=demo the kind is type, the key mobile_login and the value demo. The
        // value is URL-decoded, so %20 and + both become a space.
        String kind = action.contains(":") ? action.substring(0, action.indexOf(':')) : action;
        // arg is everything after the kind and its colon; for back it is empty.
        String arg = action.substring(kind.length()).replaceFirst("^:", "");
        String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
        String value = arg.contains("=") ? URLDecoder.decode(arg.substring(arg.indexOf('=') + 1), StandardCharsets.UTF_8) : "";
        switch (kind) {
            case "click":
                find(key).performClick();
                break;
            case "type":
                ((TextView) find(key)).setText(value);
                break;
            case "row": {
                AdapterView<?> list = (AdapterView<?>) find(key);
                int row = Integer.parseInt(value);
                // The child index is the row minus the first visible position, so a row outside
                // the created children passes a null view to the click; the item id comes from the
                // adapter.
                list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
                break;
            }
            case "back": {
                // A dialog shown by the top screen takes Back before the activity does.
                Dialog dialog = topDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().activity.onBackPressed();
                }
                break;
            }
            case "wait":
                // wait advances the main looper's clock and runs what falls due; it does not sleep
                // in real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(arg)));
                break;
            case "start": {
                // For tools.ScorpioMoonActivity?n:int=3&on:bool=true&s=a%20b, the extras are n =
                // 3, on = true and s = "a b".
                String[] parts = arg.split("\\?", 2);
                Class<? extends Activity> cls = activityClass(parts[0]);
                Intent intent = new Intent(app, cls);
                if (parts.length > 1) {
                    for (String pair : parts[1].split("&")) {
                        String[] kv = pair.split("=", 2);
                        String v = URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
                        if (kv[0].endsWith(":int")) {
                            // The suffix ":int" is 4 characters and ":bool" 5; cutting them off
                            // leaves the extra's key.
                            intent.putExtra(kv[0].substring(0, kv[0].length() - 4), Integer.parseInt(v));
                        } else if (kv[0].endsWith(":bool")) {
                            intent.putExtra(kv[0].substring(0, kv[0].length() - 5), Boolean.parseBoolean(v));
                        } else {
                            intent.putExtra(kv[0], v);
                        }
                    }
                }
                open(cls, intent, -1);
                break;
            }
            case "allow":
            case "deny":
                answerPermissions(kind.equals("allow"));
                break;
            case "view":
                // A VIEW intent with the browsable category and no component, so deliver resolves
                // it through the manifest as a tapped link would be.
                deliver(new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
                break;
            case "user": {
                String[] p = arg.split(":", 3);
                server.addUser(p[0], p[1], p[2]);
                System.out.println("[launch] server account " + p[0]);
                // Server-side actions change nothing on screen, so they return before settle and
                // report.
                return;
            }
            case "update": {
                String[] p = arg.split(",", 4);
                server.setUpdate(Integer.parseInt(p[0]), p[1], p[2], p.length > 3 ? p[3] : "");
                System.out.println("[launch] server update record: version " + p[0]);
                return;
            }
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
        // Every action except user and update ends by settling and reporting, so each one prints
        // the resulting screen and saves one screenshot.
        settle();
        report();
    }

    /**
     * Tries the name under ir.galvolia.meta.activity, then ir.galvolia.meta, then as given;
     * MainActivity and tools.ScorpioMoonActivity resolve through the first prefix, and a full name
     * through the last.
     */
    private Class<? extends Activity> activityClass(String name) throws ClassNotFoundException {
        for (String prefix : new String[] {"ir.galvolia.meta.activity.", "ir.galvolia.meta.", ""}) {
            try {
                return Class.forName(prefix + name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // next prefix
            }
        }
        throw new ClassNotFoundException(name);
    }

    /**
     * Stops the current top screen unless it is already stopped, then pushes the new one. The new
     * activity becomes lastActivity before setup runs its create, start and resume.
     */
    private void open(Class<? extends Activity> cls, Intent intent, int requestCode) {
        Screen below = top();
        if (below != null && !below.stopped) {
            below.controller.pause().stop();
            below.stopped = true;
        }
        Screen screen = new Screen();
        screen.requestCode = requestCode;
        screen.controller = Robolectric.buildActivity(cls, intent);
        stack.add(screen);
        screen.activity = screen.controller.get();
        lastActivity = screen.activity;
        screen.controller.setup();
    }

    /** Runs what the main thread has to do (replies from the server included) until it stays idle. */
    private void settle() {
        // The loop ends once 400 ms of real time pass with nothing to run, no screen started or
        // finished and no request under way, or after 10 s in all.
        long deadline = System.currentTimeMillis() + 10000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline && System.currentTimeMillis() - quietSince < 400) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            if (follow() || requestsUnderWay()) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** A server call (OkHttp names its thread after the URL while the call runs) or a download is under way. */
    private static boolean requestsUnderWay() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            // While a call runs, OkHttp names its thread after the URL, so the name begins with
            // "OkHttp http"; a thread named download counts only while it is runnable.
            if (name.startsWith("OkHttp http") || (name.equals("download") && thread.getState() == Thread.State.RUNNABLE)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the activities the app started, then closes the finished ones; true when anything changed. */
    private boolean follow() {
        boolean changed = false;
        ShadowActivity.IntentForResult started;
        // The started activities are recorded once for the whole app, so any activity's shadow reads them.
        while (lastActivity != null && (started = shadowOf(lastActivity).getNextStartedActivityForResult()) != null) {
            changed = true;
            deliver(started.intent, started.requestCode);
        }
        // Goes from the top down. Removing entry i shifts only entries already visited, so lower
        // indices stay valid and i - 1 is still the screen below.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            if (!screen.activity.isFinishing() && !screen.activity.isDestroyed()) {
                continue;
            }
            changed = true;
            stack.remove(i);
            System.out.println("[launch] " + screen.activity.getClass().getSimpleName() + " finished");
            // An activity that has only called finish is paused, stopped if it is not already, and
            // destroyed here, as the system would do.
            if (!screen.activity.isDestroyed()) {
                if (!screen.stopped) {
                    screen.controller.pause().stop();
                }
                screen.controller.destroy();
            }
            // A screen opened with a request code hands its result code and data to the screen now
            // below it; the bottom screen has no one to receive them.
            if (screen.requestCode >= 0 && i > 0) {
                deliverResult(stack.get(i - 1).activity, screen);
            }
        }
        Screen top = top();
        // The screen left on top after the pops is restarted, resumed and made visible again.
        if (top != null && top.stopped) {
            top.stopped = false;
            top.controller.restart().resume().visible();
        }
        return changed;
    }

    /** Opens the app's screen for an intent, resolved through the manifest, or prints an intent for another app. */
    private void deliver(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            // An implicit intent is resolved through the manifest; a match outside the app's
            // package leaves component null.
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                component = new ComponentName(app, info.activityInfo.name);
            }
        }
        // Only the app's own activities are opened; any other intent, a chooser included, is
        // printed.
        if (component != null && app.getPackageName().equals(component.getPackageName())) {
            try {
                open(Class.forName(component.getClassName()).asSubclass(Activity.class), intent, requestCode);
            } catch (ClassNotFoundException e) {
                System.out.println("[launch] no class " + component.getClassName());
            }
        } else {
            System.out.println("[launch] intent for another app: " + describe(intent));
        }
    }

    /** The user answers the system's permission dialog of each open screen whose last request is not answered yet. */
    private void answerPermissions(boolean allow) throws ReflectiveOperationException {
        boolean any = false;
        for (Screen screen : new ArrayList<>(stack)) {
            // A screen is answered only when its last request differs from the one it already
            // answered.
            ShadowActivity.PermissionsRequest request = shadowOf(screen.activity).getLastRequestedPermission();
            if (request == null || request == screen.answered) {
                continue;
            }
            any = true;
            screen.answered = request;
            if (allow) {
                // Deny grants nothing, but a permission granted earlier still reads as granted
                // below, because the results come from checkSelfPermission.
                shadowOf(app).grantPermissions(request.requestedPermissions);
            }
            int[] results = new int[request.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = screen.activity.checkSelfPermission(request.requestedPermissions[i]);
                System.out.println("[launch] " + screen.activity.getClass().getSimpleName() + ": " + request.requestedPermissions[i]
                        + (results[i] == PackageManager.PERMISSION_GRANTED ? " allowed" : " denied"));
            }
            // The request is over, as when the system's dialog returns: the screen may ask again.
            Field current = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
            current.setAccessible(true);
            current.setBoolean(screen.activity, false);
            screen.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        if (!any) {
            System.out.println("[launch] no permission request is pending");
        }
    }

    private void deliverResult(Activity to, Screen from) {
        try {
            // onActivityResult is protected, so it is called through reflection with the finished
            // screen's request code, result code and data.
            Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            m.setAccessible(true);
            m.invoke(to, from.requestCode, shadowOf(from.activity).getResultCode(), shadowOf(from.activity).getResultIntent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // A chooser is described by the intent it wraps.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()) && inner != null) {
            return "chooser for " + describe(inner);
        }
        // Gives the action, then the data URI, the target package in parentheses, and any
        // EXTRA_EMAIL recipients after "to".
        StringBuilder s = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            s.append(' ').append(intent.getData());
        }
        if (intent.getPackage() != null) {
            s.append(" (package ").append(intent.getPackage()).append(')');
        }
        String[] mail = intent.getStringArrayExtra(Intent.EXTRA_EMAIL);
        if (mail != null) {
            s.append(" to ").append(String.join(", ", mail));
        }
        return s.toString();
    }

    /**
     * The top of the stack, or null once the app has closed.
     */
    private Screen top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** The dialogs the top screen shows, the last shown first. */
    private List<Dialog> dialogs() {
        List<Dialog> mine = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context context = dialog.getContext();
            // Unwraps ContextWrappers, such as a theme wrapper, until it reaches an Activity or a
            // non-wrapper, to find the screen the dialog belongs to.
            while (context instanceof ContextWrapper && !(context instanceof Activity)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && top() != null && context == top().activity) {
                // Inserting at the front reverses ShadowDialog's show order, so the newest dialog
                // comes first.
                mine.add(0, dialog);
            }
        }
        return mine;
    }

    private Dialog topDialog() {
        List<Dialog> shown = dialogs();
        return shown.isEmpty() ? null : shown.get(0);
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // Dialogs come before the activity window, so find prefers a view in a shown dialog.
        for (Dialog dialog : dialogs()) {
            roots.add(dialog.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().activity.getWindow().getDecorView());
        }
        return roots;
    }

    private View find(String idName) {
        // An id name is looked up in the app's resources first, then among the platform's android
        // ids. A result of 0 means there is no such id, and no root is searched.
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        for (View root : roots()) {
            View view = id == 0 ? null : root.findViewById(id);
            if (view != null) {
                return view;
            }
        }
        throw new IllegalArgumentException("no view #" + idName + " on this screen");
    }

    /** Prints the screen's visible text and a new toast, and saves its screenshot. */
    private void report() throws IOException {
        Screen top = top();
        if (top == null) {
            System.out.println("[launch] no screen is open: the app has closed");
            return;
        }
        Activity activity = top.activity;
        // The screen number printed here is the same shots value used in the screenshot's file
        // name.
        System.out.println("[launch] screen " + shots + ": " + activity.getClass().getSimpleName());
        Dialog dialog = topDialog();
        print(activity.getWindow().getDecorView(), "  ");
        if (dialog != null) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        // Each toast shown since the last report, in order (a screen may show one and then a server's answer).
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            System.out.println("  toast: " + toastText(toasts.get(toastsSeen)));
        }
        View root = activity.getWindow().getDecorView();
        // Before layout the size is 0, so 720 x 1280 is used instead, which equals the configured
        // 360 x 640 dp at xhdpi's 2 pixels per dp.
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            if (d.getWidth() == 0) {
                // A dialog not yet laid out is measured to at most nine tenths of the screen, 648
                // x 1152 pixels for 720 x 1280, and laid out at its measured size.
                d.measure(View.MeasureSpec.makeMeasureSpec(w * 9 / 10, View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(h * 9 / 10, View.MeasureSpec.AT_MOST));
                d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            }
            // A black layer with alpha 110 of 255 dims the screen beneath the dialog.
            canvas.drawColor(Color.argb(110, 0, 0, 0));
            canvas.save();
            // The dialog is drawn centred: a 600-pixel-wide dialog on a 720-pixel screen is
            // shifted 60 pixels right.
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        // Files are named by the zero-padded number and the activity, such as 03-MainActivity.png;
        // shots then moves on by one.
        File file = new File(dir, String.format("%02d-%s.png", shots++, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[launch] screenshot " + file.getPath() + " (" + w + "x" + h + ")");
    }

    private static Object toastText(Toast toast) {
        try {
            // ShadowToast keeps the text in a private field, which is read through reflection.
            Field text = ShadowToast.class.getDeclaredField("text");
            text.setAccessible(true);
            return text.get(Shadow.extract(toast));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        // An id with no resource entry name prints no id rather than failing.
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            // An empty EditText shows its hint in parentheses, while other empty TextViews give
            // null and print nothing; line breaks become " / ".
            String line = shown == null || shown.length() == 0
                    ? (view instanceof EditText && text.getHint() != null ? "(" + text.getHint() + ")" : null)
                    : shown.toString().replace("\n", " / ");
            if (line != null || (view instanceof EditText)) {
                System.out.println(indent + view.getClass().getSimpleName() + id + ": " + (line == null ? "" : line)
                        + (view.isEnabled() ? "" : " [disabled]"));
            }
        } else if (view instanceof ImageView && !id.isEmpty()) {
            CharSequence about = view.getContentDescription();
            System.out.println(indent + view.getClass().getSimpleName() + id + (about != null ? " (" + about + ")" : ""));
        }
        // Lists print their row count and then only the child views that exist, numbered by
        // adapter position.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            System.out.println(indent + view.getClass().getSimpleName() + id + ": " + list.getCount() + " rows");
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println(indent + "  row " + (list.getFirstVisiblePosition() + i) + ":");
                print(list.getChildAt(i), indent + "    ");
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
