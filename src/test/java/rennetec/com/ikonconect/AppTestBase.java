/*
 * Base class for the Robolectric tests, run against a local TrackingService. Before each test it
 * resets the static fields of GlobalConstant and MyApplication, starts the service, points API_URL
 * and IMAGE_URL at it, seeds one user with one unit and grants the runtime permissions; after each
 * test it shuts the service down. The helpers drive the app in order: login() reaches Home,
 * openMap() taps a unit, and commands() and command() read or tap the map screen's grid. Service
 * answers come back on the main looper, so every wait idles that looper.
 */
package rennetec.com.ikonconect;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import rennetec.com.ikonconect.activities.MyApplication;
import rennetec.com.ikonconect.activities.SP_HomeActivity;
import rennetec.com.ikonconect.activities.SP_LoginActivity;
import rennetec.com.ikonconect.activities.SP_MapActivity;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.model.UnitsList;
import rennetec.com.ikonconect.stub.TrackingService;
import rennetec.com.ikonconect.util.Utils;

/** Starts the tracking-service stand-in with one user and one unit, and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The screens show the name with the last six digits of SERIAL, so the tests expect "Truck 7 -
     * 456789".
     */
    protected static final String USER = "driver", PASSWORD = "secret", SERIAL = "350000123456789";
    protected TrackingService service;
    protected Application app;

    @Before
    public void startService() throws Exception {
        // Static fields can keep their values from one test to the next, so each is reset here;
        // otherwise a unit or avatar flag left by an earlier test would change what the next one
        // sees.
        GlobalConstant.currentDevice = null;
        GlobalConstant.isNewAvatar = false;
        GlobalConstant.userTimeZone = "0";
        GlobalConstant.userDaylightSaving = "NONE";
        MyApplication.dateValue = null;
        MyApplication.deviceName = null;
        service = new TrackingService();
        service.start();
        // Both URLs are set after start() and before any activity is built, so every request and
        // avatar download in the test goes to this service.
        GlobalConstant.API_URL = service.url();
        GlobalConstant.IMAGE_URL = service.imageUrl();
        // The user is seeded with offset -5.0 and no daylight saving; HomeMapTest checks the shown
        // dates in GMT-5 to match.
        service.addUser(USER, PASSWORD, "Ana", "Diaz", "-5.0", "NONE");
        service.addUnit(USER, unit("Truck 7", SERIAL, "ACTIVED", "STOLEN"));
        app = RuntimeEnvironment.getApplication();
        // Granting these permissions up front lets the screens run their camera, storage and
        // location code without a permission dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopService() throws Exception {
        // Runs after every test, failed ones included, so a later test never reaches this test's
        // service.
        service.shutdown();
    }

    /**
     * Builds a fully filled unit; the last report is the same instant, 1700000000000 ms, formatted
     * once at offset -5.0 for LastReport and once at offset 0 for LastReportUTC.
     */
    protected static UnitsList unit(String name, String serial, String simStatus, String supportedFeature) {
        UnitsList unit = new UnitsList();
        unit.setName(name);
        unit.setSerialNumber(serial);
        unit.setSIMStatus(simStatus);
        unit.setSupportedFeature(supportedFeature);
        unit.setLocation("Av. Reforma 222, Mexico City");
        unit.setLatitude("19.4326");
        unit.setLongitude("-99.1332");
        unit.setSpeed("42");
        unit.setBatteryLevel("87.0%");
        unit.setLastReport(TrackingService.date(1700000000000L, "-5.0"));
        unit.setLastReportUTC(TrackingService.date(1700000000000L, "0"));
        unit.setAvatar("");
        unit.setVehMake("Ford");
        unit.setVehModel("F-150");
        unit.setVehYear("2019");
        unit.setVehColor("Blue");
        unit.setVehTrim("XLT");
        unit.setVIN("1FTEW1E45KFA00001");
        return unit;
    }

    /** Runs the main looper until the condition holds (service answers arrive on it). */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after ten seconds, checking the condition about every 10 ms.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline)
                throw new AssertionError("timed out");
            // Runs the tasks already posted to the main looper, such as results that background
            // threads post back through a Handler.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The activity that the given one started, built and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, while callers wait with
        // peekNextStartedActivity, which leaves it in place for this call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // When no activity was started, the message ends with "got null".
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        // setup() takes the new activity through create, start, resume and making it visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in through the login screen (terms already accepted) and returns Home. */
    protected SP_HomeActivity login() throws InterruptedException {
        // Written before the login activity is built, so the terms are already accepted when it
        // starts.
        Utils.saveOrUpdateBooleanInSharedPreferences(app, GlobalConstant.keyTerms, true);
        final SP_LoginActivity login = Robolectric.buildActivity(SP_LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.Edittext_username)).setText(USER);
        ((EditText) login.findViewById(R.id.Edittext_pswd)).setText(PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        // The next activity only starts once the service has answered the login.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        SP_HomeActivity home = next(login, SP_HomeActivity.class);
        // Waiting for the add_device_token request keeps that call from arriving after the test
        // has moved on.
        waitUntil(() -> !service.received("add_device_token").isEmpty());
        return home;
    }

    /** Taps the unit at that position on Home and returns its map screen. */
    protected static SP_MapActivity openMap(SP_HomeActivity home, int position) throws InterruptedException {
        GridView grid = home.findViewById(R.id.gridView);
        // The grid adapter fills only after the service returns the units, so the wait lasts until
        // the requested position exists.
        waitUntil(() -> grid.getAdapter().getCount() > position);
        // Robolectric does not lay the grid out by itself; populateItems creates its child views
        // so getChildAt returns rows.
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(position), position, 0);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home, SP_MapActivity.class);
    }

    /** The labels of the map screen's command grid. */
    protected static List<String> commands(SP_MapActivity map) {
        GridView grid = map.findViewById(R.id.gridViewSetting);
        shadowOf(grid).populateItems();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++)
            labels.add(text(grid.getChildAt(i), R.id.tvIconName));
        return labels;
    }

    /** Taps the map screen's command with that label. */
    protected static void command(SP_MapActivity map, int label) {
        GridView grid = map.findViewById(R.id.gridViewSetting);
        // The label is a string resource id, resolved through the activity, so the match uses the
        // same text the grid shows.
        int i = commands(map).indexOf(map.getString(label));
        grid.performItemClick(grid.getChildAt(i), i, 0);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        // Searching from the window's decor view finds views anywhere on the screen.
        return text(activity.getWindow().getDecorView(), id);
    }
}
