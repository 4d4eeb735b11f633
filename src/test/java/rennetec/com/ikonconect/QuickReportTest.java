/*
 * Tests the quick report screen reached from the map screen's command list. It covers three tabs
 * of vehicle, alert and command history, each page a RecyclerView filled once the service answers;
 * the no-data row; leaving the screen before an answer arrives; and the per-row detail dialog with
 * its map marker and street view toggle. Fixture helpers build response objects and add them to
 * `service` under SERIAL. Pages are read from the static `GlobalConstant.SPViewPagerAdapter`, so
 * `page` works only after the screen has set that up. The alert and command pages load only when
 * their tab is selected.
 */
package rennetec.com.ikonconect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rennetec.com.ikonconect.activities.SP_MapActivity;
import rennetec.com.ikonconect.activities.SP_QuickReportActivity;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.model.AlertsResponse;
import rennetec.com.ikonconect.model.CommandsListResponse;
import rennetec.com.ikonconect.model.LocationListResponse;
import rennetec.com.ikonconect.model.SP_AlertHistoryResponse;
import rennetec.com.ikonconect.stub.TrackingService;

public class QuickReportTest extends AppTestBase {
    /**
     * Base report time. Rows add 60000 or 120000 to it, so later values must sort as newer.
     */
    private static final long T = 1700000000000L;

    /** Home, the unit, then the map screen's quick report command. */
    private SP_QuickReportActivity openQuickReport() throws InterruptedException {
        // Opens the map for the first unit in home's list, then chooses quick report from its
        // commands.
        SP_MapActivity map = openMap(login(), 0);
        command(map, R.string.quick_report);
        return next(map, SP_QuickReportActivity.class);
    }


    /** The page's list once the service has answered (its adapter is set then). */
    private static RecyclerView page(int index) throws InterruptedException {
        // Each page fragment's root view must be the RecyclerView itself, otherwise the cast
        // fails.
        RecyclerView list = (RecyclerView) GlobalConstant.SPViewPagerAdapter.getItem(index).getView();
        // Waits until the adapter is set and every item has a child view, so `getChildAt(i)` lines
        // up with item i. An empty history still counts its single no-data row.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    /**
     * Builds one vehicle-history row. The report time is formatted twice from the same instant:
     * once at offset -5.0 for local time and once at 0 for UTC.
     */
    private static LocationListResponse location(String status, String place, long time, String latitude, String longitude, String speed) {
        LocationListResponse location = new LocationListResponse();
        location.setName("Truck 7");
        location.setStatus(status);
        location.setLocation(place);
        location.setReportTime(TrackingService.date(time, "-5.0"));
        location.setReportTimeUTC(TrackingService.date(time, "0"));
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setSpeed(speed);
        return location;
    }

    @Test
    public void opensOnVehicleHistoryWithItsTabs() throws Exception {
        // The second location is newer, yet the vehicle page keeps insertion order: row 0 is
        // Moving and row 1 is Parked.
        service.addLocation(SERIAL, location("Moving", "Insurgentes Sur 1000", T, "19.40", "-99.17", "35"));
        service.addLocation(SERIAL, location("Parked", "Paseo de la Reforma 50", T + 60000, "19.42", "-99.18", "0"));
        SP_QuickReportActivity report = openQuickReport();
        ViewGroup tabs = report.findViewById(R.id.activity_quickreport_tabLayout);
        // The tab layout's children are the three tab views, read as TextViews in tab order.
        assertEquals(3, tabs.getChildCount());
        assertEquals(report.getString(R.string.vehicle_history), ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(report.getString(R.string.alert_history), ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(report.getString(R.string.command_history), ((TextView) tabs.getChildAt(2)).getText().toString());
        RecyclerView list = page(0);
        assertEquals(2, list.getChildCount());
        assertEquals("Moving", text(list.getChildAt(0), R.id.code));
        assertEquals("Insurgentes Sur 1000", text(list.getChildAt(0), R.id.userName));
        assertEquals("Paseo de la Reforma 50", text(list.getChildAt(1), R.id.userName));
    }

    /**
     * Builds one alert row. Only the event, place and time vary between alerts; coordinates and
     * speed are fixed.
     */
    private static AlertsResponse alert(String event, String place, long time) {
        AlertsResponse alert = new AlertsResponse();
        alert.setName("Truck 7");
        alert.setEventName(event);
        alert.setLocation(place);
        alert.setEventStartTime(TrackingService.date(time, "-5.0"));
        alert.setLatitude("19.43");
        alert.setLongitude("-99.13");
        alert.setSpeed("0");
        return alert;
    }

    /**
     * Builds one command row. The status string selects the icon the command page shows.
     */
    private static CommandsListResponse command(String text, long time, String status) {
        CommandsListResponse command = new CommandsListResponse();
        command.setCommandText(text);
        command.setUsername(USER);
        command.setMsgTimeStamp(TrackingService.date(time, "-5.0"));
        command.setUTCMsgTimeStamp(TrackingService.date(time, "0"));
        command.setStatus(status);
        return command;
    }

    /**
     * Returns the drawable resource the row's status background was created from, read through
     * Robolectric's shadow.
     */
    private static int background(View row) {
        return shadowOf(row.findViewById(R.id.status).getBackground()).getCreatedFromResId();
    }

    @Test
    public void alertAndCommandHistoriesLoadWhenSelected() throws Exception {
        service.addAlert(SERIAL, alert("Ignition on", "Polanco", T));
        service.addAlert(SERIAL, alert("Overspeed", "Viaducto", T + 120000));
        AlertsResponse exit = alert("Geofence exit", "Tlalpan", T + 60000);
        // Alerts are added out of time order, and this one's stamp carries a +1.0 offset. The page
        // must still place it between the other two by time.
        exit.setEventStartTime(TrackingService.date(T + 60000, "1.0")); // a positive offset sorts too
        service.addAlert(SERIAL, exit);
        service.addCommand(SERIAL, command("LOCATE", T, "3"));
        CommandsListResponse enable = command("ENABLE_STARTER", T + 60000, "0");
        enable.setMsgTimeStamp(TrackingService.date(T + 60000, "1.0"));
        service.addCommand(SERIAL, enable);
        service.addCommand(SERIAL, command("DISABLE_STARTER", T + 120000, "1"));
        SP_QuickReportActivity report = openQuickReport();
        page(0);
        // Only the vehicle page loads on open; the alert page has no adapter until its tab is
        // clicked.
        assertNull(((RecyclerView) GlobalConstant.SPViewPagerAdapter.getItem(1).getView()).getAdapter());
        ViewGroup tabs = report.findViewById(R.id.activity_quickreport_tabLayout);
        tabs.getChildAt(1).performClick();
        RecyclerView alerts = page(1);
        assertEquals(3, alerts.getChildCount());
        // Alerts show newest first: Overspeed at T+120000, then Geofence exit, then Ignition on at
        // T.
        assertEquals("Overspeed", text(alerts.getChildAt(0), R.id.code));
        assertEquals("Viaducto", text(alerts.getChildAt(0), R.id.userName));
        assertEquals("Geofence exit", text(alerts.getChildAt(1), R.id.code));
        assertEquals("Ignition on", text(alerts.getChildAt(2), R.id.code));
        tabs.getChildAt(2).performClick();
        RecyclerView commands = page(2);
        assertEquals(3, commands.getChildCount());
        assertEquals("DISABLE_STARTER", text(commands.getChildAt(0), R.id.code));
        // Commands also show newest first. Status "1" (DISABLE_STARTER) maps to in_progress, "0"
        // (ENABLE_STARTER) to cross, and "3" (LOCATE) to tick.
        assertEquals(R.drawable.in_progress, background(commands.getChildAt(0)));
        assertEquals(R.drawable.cross, background(commands.getChildAt(1)));
        assertEquals(R.drawable.tick, background(commands.getChildAt(2)));
        assertEquals(USER, text(commands.getChildAt(2), R.id.userName));
    }

    @Test
    public void emptyHistoriesShowTheNoDataRow() throws Exception {
        SP_QuickReportActivity report = openQuickReport();
        RecyclerView locations = page(0);
        // An empty history still produces one row. Its no-data text is visible and its content
        // container is GONE.
        assertEquals(1, locations.getChildCount());
        assertEquals(View.VISIBLE, locations.getChildAt(0).findViewById(R.id.txtNoDataFound).getVisibility());
        assertEquals(View.GONE, locations.getChildAt(0).findViewById(R.id.linearParent).getVisibility());
        ((ViewGroup) report.findViewById(R.id.activity_quickreport_tabLayout)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, page(1).getChildAt(0).findViewById(R.id.txtNoDataFound).getVisibility());
    }

    @Test
    public void leavingBeforeTheAlertHistoryArrives() throws Exception {
        SP_MapActivity map = openMap(login(), 0);
        command(map, R.string.quick_report);
        // Keeps the ActivityController so the screen can be taken through pause, stop and destroy
        // later.
        ActivityController<SP_QuickReportActivity> report = Robolectric.buildActivity(SP_QuickReportActivity.class,
                shadowOf(map).getNextStartedActivity()).setup();
        page(0);
        MockWebServer later = new MockWebServer(); // answers only once the screen is left
        later.start();
        // `API_URL` is static, so from here on the alert request in this test goes to the new
        // server.
        GlobalConstant.API_URL = later.url("/").toString();
        ((ViewGroup) report.get().findViewById(R.id.activity_quickreport_tabLayout)).getChildAt(1).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // The screen is fully torn down before any reply is queued.
        report.pause().stop().destroy();
        SP_AlertHistoryResponse error = new SP_AlertHistoryResponse();
        error.setErrorCode(3);
        error.setErrorMessage("Unknown unit");
        // The late reply is a Gson-serialized error body with code 3 and a message.
        later.enqueue(new MockResponse().setBody(new Gson().toJson(error)));
        // Success means the progress dialog for the alert request still gets hidden after its
        // screen is gone.
        waitUntil(() -> !progress.isShowing());
        later.shutdown();
    }

    /** Taps the arrow of a vehicle history row; returns the detail dialog shown. */
    private static Dialog openDetail(SP_QuickReportActivity report, int row) throws InterruptedException {
        // The detail appears as a DialogFragment tagged "streetView" in the platform fragment
        // manager, and it may be added after the click returns, hence the wait.
        page(0).getChildAt(row).findViewById(R.id.txtArrow).performClick();
        waitUntil(() -> report.getFragmentManager().findFragmentByTag("streetView") != null);
        return ((DialogFragment) report.getFragmentManager().findFragmentByTag("streetView")).getDialog();
    }

    private static LatLng markerOf(SP_QuickReportActivity report) {
        List<Marker> markers = new ArrayList<>();
        ((SupportMapFragment) report.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> markers.addAll(m.getMarkers()));
        assertEquals(1, markers.size());
        return markers.get(0).getPosition();
    }

    private static void assertAt(double latitude, double longitude, LatLng position) {
        // A tolerance of 1e-9 absorbs the double rounding of the parsed coordinate strings.
        assertEquals(latitude, position.latitude, 1e-9);
        assertEquals(longitude, position.longitude, 1e-9);
    }

    @Test
    public void rowArrowOpensTheDetailDialog() throws Exception {
        service.addLocation(SERIAL, location("Moving", "Insurgentes Sur 1000", T, "19.40", "-99.17", "35"));
        service.addLocation(SERIAL, location("Parked", "Paseo de la Reforma 50", T + 60000, "19.42", "-99.18", "0"));
        SP_QuickReportActivity report = openQuickReport();
        Dialog dialog = openDetail(report, 0);
        assertTrue(dialog.isShowing());
        View shown = dialog.getWindow().getDecorView();
        assertEquals("Moving", text(shown, R.id.txtName));
        assertEquals("Insurgentes Sur 1000", text(shown, R.id.txtLocation));
        assertEquals("Nov 14, 2023 / 5:13 PM", text(shown, R.id.txtDateTime));
        // The row's speed "35" is shown with its unit and a direction.
        assertEquals("35 mph N", text(shown, R.id.txtSpeed));
        assertAt(19.40, -99.17, markerOf(report));

        View map = report.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        StreetViewPanoramaFragment street = (StreetViewPanoramaFragment) report.getFragmentManager().findFragmentById(R.id.streetviewpanorama);
        assertFalse(street.getView().isShown());
        // `llStreetView` toggles between the two views. The first tap shows the panorama at the
        // row's position and hides the map, and the second tap swaps them back. `idle` runs the
        // posted main-looper work in between.
        dialog.findViewById(R.id.llStreetView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A one-element array lets the lambda hand the panorama out. It is read right after the
        // call, so the callback must have run by then.
        StreetViewPanorama[] panorama = new StreetViewPanorama[1];
        street.getStreetViewPanoramaAsync(p -> panorama[0] = p);
        assertAt(19.40, -99.17, panorama[0].getPosition());
        assertTrue(street.getView().isShown());
        assertFalse(map.isShown());
        dialog.findViewById(R.id.llStreetView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(street.getView().isShown());
        assertTrue(map.isShown());

        dialog.findViewById(R.id.btnClose).performClick();
        // The fragment must be gone too, not just hidden. Otherwise `openDetail` for row 1 would
        // find the old fragment by its tag and return the old dialog.
        waitUntil(() -> !dialog.isShowing() && report.getFragmentManager().findFragmentByTag("streetView") == null);
        Dialog second = openDetail(report, 1);
        assertTrue(second.isShowing());
        assertEquals("Paseo de la Reforma 50", text(second.getWindow().getDecorView(), R.id.txtLocation));
        // The single marker moves to the second row's coordinates.
        assertAt(19.42, -99.18, markerOf(report));
    }

    @Test
    public void detailDialogOpensWithoutInternet() throws Exception {
        service.addLocation(SERIAL, location("Moving", "Insurgentes Sur 1000", T, "19.40", "-99.17", "35"));
        SP_QuickReportActivity report = openQuickReport();
        // Network loss is set only after the list has loaded. The detail dialog must still open,
        // with the `network_error` toast shown.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertTrue(openDetail(report, 0).isShowing());
        assertEquals(report.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
    }
}
