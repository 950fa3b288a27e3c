/*
 * Drives the app inside Robolectric against a local server. start() resets the app's static
 * preference state, starts a fresh Server, and writes its URLs into system properties and the
 * stored IP config. launch() then builds an activity, and settle() keeps idling the main looper,
 * launching each activity the app starts and resuming the one below when the top finishes. The
 * shared state is the list of started controllers: top() picks the newest one that is neither
 * finishing nor destroyed, and current(), rotate() and settle() all read through it. start() must
 * come first, because launch and the request count rely on the application and server it prepares.
 */
package com.quavanor.mobile.fddhouseownersell;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavanor.mobile.fddhouseownersell.activity.WelcomeActivity;
import com.quavanor.mobile.fddhouseownersell.api.FddApiClient;
import com.quavanor.mobile.fddhouseownersell.utils.UserPreferences;
import com.quavanor.mobile.fddhouseownersell.vo.CityVo;
import com.quavanor.mobile.fddhouseownersell.vo.FddIpVo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import server.Server;

/**
 * Runs the app as its start does: the server replacement on this machine, the app pointed at it
 * through its own settings, the launcher started through the manifest's Application, and every
 * activity that the app starts launched in turn while the main looper is idled.
 */
public final class AppRunner {

    /**
     * Static so that the next start() can stop the previous test's server before starting a new
     * one; it outlives every AppRunner instance.
     */
    public static Server server;
    /**
     * Every controller this runner built, oldest first; entries are never removed, so finished
     * activities stay here and top() skips them.
     */
    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /**
     * The controller last resumed; settle compares it with top() to notice that the screen above
     * finished and the one below must be resumed.
     */
    private ActivityController<? extends Activity> resumed;

    /** Starts the server replacement and points the three parts at it. */
    public static AppRunner start() throws Exception {
        // AppPrefs keeps the preferences of the first test's application in static fields, as a
        // process would; each test has an application of its own.
        for (String name : new String[]{"prefs", "appContext"}) {
            // prefs is cleared to null and appContext set to this test's application, so the
            // earlier application's preferences are no longer held.
            Field f = AppPrefs.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("prefs") ? null : CustomerApplication.getInstance());
        }
        UserPreferences.appContext = CustomerApplication.getInstance();
        // each test has a server of its own, seeded afresh
        if (server != null) {
            server.stop();
        }
        // The server's URLs are read back from it below rather than built from a fixed address, so
        // every later setting follows whichever server this test got.
        server = Server.start(0);
        // Both SDK hosts get the same sdkUrl and the payment host gets the gateway URL; all are
        // set here, before launch() runs any activity.
        System.setProperty("newhouse.server", server.sdkUrl());
        System.setProperty("ddqb.host.HOST_INTERIOR_WALLET", server.sdkUrl());
        System.setProperty("ddqb.host.HOST_INTERIOR_PAYMENT", server.payGatewayUrl());
        // Every URL in the IP config is rooted at server.url(), with the H5 pages under fixed
        // paths, and the whole object is stored as Gson JSON through AppPrefs.
        FddIpVo ip = new FddIpVo();
        ip.setHttpIp(server.url());
        ip.setIpType(5);
        ip.setUrlMc(server.url() + "/h5/consult_master");
        ip.setGoldenAgentIp(server.url() + "/h5/goodagent");
        ip.setFinanceUrl(server.url() + "/h5/finance");
        AppPrefs.setIpConfig(new Gson().toJson(ip));
        // Clearing the static client drops any instance an earlier test built against its own
        // server's URLs.
        FddApiClient.instance = null;
        return new AppRunner();
    }

    /** A later run: the guide seen and a city chosen (Shanghai, id 121 in the server's seed, with its centre). */
    public AppRunner laterRun() {
        // With setFirst(false) and a stored city, the launch is a later run; the city's id and
        // centre have to match the server's seed for id 121.
        AppPrefs.setFirst(false);
        CityVo city = new CityVo();
        city.setCityId(121);
        city.setName("上海");
        city.setLat(31.2304);
        city.setLng(121.4737);
        AppPrefs.setCityVo(city);
        return this;
    }

    /** Clicks a view as a person would and lets the app answer. */
    public Activity click(View view) {
        // performClick returns false when no click listener is attached, so a tap on a dead view
        // fails the test at once instead of settling on an unchanged screen.
        if (!view.performClick()) {
            throw new AssertionError("nothing listens to " + view);
        }
        return settle();
    }

    /** The shown view whose text is the given one, or null. */
    public static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    private static TextView findText(View v, String text) {
        // isShown is false for a view under a hidden ancestor, so whole hidden subtrees are
        // skipped; the walk is depth first, so the first exact trimmed match in layout order wins.
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Launches the launcher activity and lets the app's own start run. */
    public Activity launch() {
        return launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
    }

    /**
     * Resolves the activity class from the intent's component and pauses the screen below. It then
     * builds the new activity and runs setup() (create, start, resume, visible), records it as
     * resumed, and settles.
     */
    public Activity launch(Intent intent) {
        try {
            // getComponent() must not be null here; settle checks this before calling, and a class
            // name that cannot be loaded becomes an AssertionError.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> below = top();
            if (below != null) {
                below.pause();
            }
            started.add(Robolectric.buildActivity(type, intent).setup());
            resumed = started.get(started.size() - 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return settle();
    }

    /**
     * Idles the main looper, lets delayed tasks run (the splash), waits for the requests in
     * flight and launches each activity started meanwhile; returns the activity that shows.
     */
    public Activity settle() {
        // quiet counts consecutive passes with an idle looper and no request in flight. Six in a
        // row, about 3 s of virtual time at 500 ms each, end the wait, and the 20 s wall-clock
        // limit stops it even if requests never drain.
        int quiet = 0;
        long end = System.currentTimeMillis() + 20000;
        while (quiet < 6 && System.currentTimeMillis() < end) {
            ShadowLooper looper = shadowOf(Looper.getMainLooper());
            // idleFor advances the virtual clock by 500 ms, so delayed tasks such as the splash's
            // run without real waiting.
            looper.idleFor(Duration.ofMillis(500));
            // Robolectric only records the activities the app starts, so each one is taken off the
            // queue here and launched; launch settles again by itself, which is why this pass
            // returns at once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // An intent without a component cannot be resolved to a class; it has already been
            // taken off the queue, so it is dropped.
            if (next != null && next.getComponent() != null) {
                launch(next);
                return current();
            }
            ActivityController<? extends Activity> shown = top();
            if (shown != null && shown != resumed) {
                // the screen above finished: the one below comes back
                resumed = shown;
                shown.resume();
                continue;
            }
            // Any busy pass resets the count to zero, so the six quiet passes must be consecutive.
            quiet = looper.isIdle() && inFlight() == 0 ? quiet + 1 : 0;
            try {
                // The short real sleep gives work on other threads real time to advance, since the
                // looper's virtual clock does not move it.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return current();
    }

    /** Turns the device: the shown activity is re-created from its saved state, as after a configuration change. */
    public Activity rotate() {
        // If no activity is shown, top() is null and this throws. resumed is read again so that
        // settle does not take the re-created screen for one that came back.
        top().recreate();
        resumed = top();
        return current();
    }

    /** The newest activity that is not finishing. */
    public Activity current() {
        ActivityController<? extends Activity> top = top();
        return top == null ? null : top.get();
    }

    private ActivityController<? extends Activity> top() {
        // Scans from newest to oldest, so a finished screen is skipped and the one below it
        // becomes the top; returns null once every screen has finished.
        for (int i = started.size() - 1; i >= 0; i--) {
            Activity a = started.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return started.get(i);
            }
        }
        return null;
    }

    private static int inFlight() {
        // Reports zero whenever the application, its queue or the field cannot be read, so settle
        // then relies on the looper alone.
        CustomerApplication app = CustomerApplication.getInstance();
        if (app == null || app.getRequestQueue() == null) {
            return 0;
        }
        try {
            // getDeclaredField looks only in the queue's exact class, not its superclasses. The
            // collection is read under its own lock because other threads change it while requests
            // complete.
            Field f = app.getRequestQueue().getClass().getDeclaredField("mCurrentRequests");
            f.setAccessible(true);
            Collection<?> c = (Collection<?>) f.get(app.getRequestQueue());
            synchronized (c) {
                return c.size();
            }
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** The texts that show on an activity's screen, in layout order. */
    public static List<String> texts(Activity activity) {
        // Same walk as findText: hidden subtrees are left out, blank texts dropped and the rest
        // trimmed, in depth-first order, so tests can compare positions with indexOf.
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
