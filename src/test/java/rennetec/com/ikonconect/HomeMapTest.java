/*
 * Tests Home and the map screen against the local TrackingService: the unit grid with SIM-status
 * icons and downloaded avatars, the dialog that blocks units with a deactivated SIM, the map
 * details and map-type toggle, the polled locate and starter commands with their error and empty
 * answers, stolen-mode email checks and payload, and command filtering by supported feature. The
 * helpers read the latest dialog's message and move the looper clock forward so delayed status
 * polls fire.
 */
package rennetec.com.ikonconect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import rennetec.com.ikonconect.activities.SP_HomeActivity;
import rennetec.com.ikonconect.activities.SP_MapActivity;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.model.UnitsList;

public class HomeMapTest extends AppTestBase {

    @Test
    public void homeListsUnitsAndOpensMapOrSimDialog() throws Exception {
        // A 3 by 2 PNG lets the test recognise the downloaded avatar by its width of 3.
        Bitmap avatar = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
        service.putAvatar("van.png", png.toByteArray());
        // DEACTIVED with no supported features, while Truck 7 is ACTIVED with STOLEN.
        UnitsList van = unit("Van 2", "350000999888777", "DEACTIVED", "");
        van.setLocation("Insurgentes Sur 1000");
        van.setAvatar("van.png");
        service.addUnit(USER, van);
        SP_HomeActivity home = login();
        GridView grid = home.findViewById(R.id.gridView);
        // A count of 2 means both units from the service have reached the grid.
        waitUntil(() -> grid.getAdapter().getCount() == 2);
        shadowOf(grid).populateItems();
        assertEquals("Truck 7", text(grid.getChildAt(0), R.id.textView_Name));
        assertEquals("Av. Reforma 222, Mexico City", text(grid.getChildAt(0), R.id.textView_location));
        assertEquals("Van 2", text(grid.getChildAt(1), R.id.textView_Name));
        assertEquals("Insurgentes Sur 1000", text(grid.getChildAt(1), R.id.textView_location));
        // getCreatedFromResId shows which drawable resource made each row's status background:
        // tick for the active SIM, cross for the deactivated one.
        assertEquals(R.drawable.tick, shadowOf(grid.getChildAt(0).findViewById(R.id.imgActivate).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.cross, shadowOf(grid.getChildAt(1).findViewById(R.id.imgActivate).getBackground()).getCreatedFromResId());
        ImageView image = grid.getChildAt(1).findViewById(R.id.imageBackground);
        // The avatar arrives through a background download posted back to the main looper, so the
        // wait idles the looper until a bitmap 3 pixels wide is shown.
        waitUntil(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 3);

        // Tapping the deactivated unit only shows the SIM dialog; the assertion after it proves no
        // screen was started.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.sim_deactivated_device), text(dialog.getWindow().getDecorView(), R.id.tvMSGDialogOKHome));
        assertNull(shadowOf(home).peekNextStartedActivity());
        // The active unit opens its map screen once the app is ready to start it, hence the wait.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        next(home, SP_MapActivity.class);
    }

    @Test
    public void mapScreenShowsUnitAndSwitchesMapType() throws Exception {
        SP_MapActivity map = openMap(login(), 0);
        assertEquals("Truck 7 - 456789", text(map, R.id.textView_Name_Serial));
        assertEquals("Av. Reforma 222, Mexico City", text(map, R.id.textView_Address));
        // The speed "42" is shown as "42 mph N", and the battery "87.0%" loses its decimals and
        // gains a space as "87 %".
        assertEquals("42 mph N", text(map, R.id.textView_LatLng));
        assertEquals("87 %", text(map, R.id.textView_battery));
        assertEquals("Nov 14, 2023 / 5:13 PM", text(map, R.id.txtDateTime));
        GoogleMap googleMap = googleMap(map);
        assertEquals(1, googleMap.getMarkers().size());
        assertEquals(19.4326, googleMap.getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(-99.1332, googleMap.getMarkers().get(0).getPosition().longitude, 1e-9);
        assertEquals("Truck 7", googleMap.getMarkers().get(0).getTitle());
        // The map starts as satellite, and each tap of btnMapView switches between satellite and
        // normal.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, googleMap.getMapType());
        map.findViewById(R.id.btnMapView).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, googleMap.getMapType());
        map.findViewById(R.id.btnMapView).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, googleMap.getMapType());
        assertNull(shadowOf(map).peekNextStartedActivity()); // no logout
        GridView grid = map.findViewById(R.id.gridViewSetting);
        // Passing the row built for position 0 as the convertView checks that a reused row is
        // rebound to position 1's label.
        View recycled = grid.getAdapter().getView(0, null, grid);
        assertEquals(commands(map).get(1), text(grid.getAdapter().getView(1, recycled, grid), R.id.tvIconName));
    }

    @Test
    public void locateNowPollsThenMovesAddressDateAndMarker() throws Exception {
        service.setReportedPosition(SERIAL, "19.4204", "-99.1819", "Chapultepec, Mexico City", "0");
        SP_MapActivity map = openMap(login(), 0);
        command(map, R.string.locate_now);
        // waitPolling is needed because the command status is checked through delayed posts.
        waitPolling(() -> map.getString(R.string.locate_success).equals(dialogText()));
        // The first locate request sent to the service carried the unit's serial.
        assertEquals(SERIAL, service.received("locate").get(0).get("serial").getAsString());
        assertEquals("Chapultepec, Mexico City", text(map, R.id.textView_Address));
        // The report time is the moment of the locate, so only the day, formatted at GMT-5, is
        // compared.
        SimpleDateFormat day = new SimpleDateFormat("MMM dd, yyyy");
        day.setTimeZone(TimeZone.getTimeZone("GMT-5"));
        assertTrue(text(map, R.id.txtDateTime).startsWith(day.format(new Date())));
        Marker marker = googleMap(map).getMarkers().get(0);
        assertEquals(19.4204, marker.getPosition().latitude, 1e-9);
        assertEquals(-99.1819, marker.getPosition().longitude, 1e-9);
    }

    @Test
    public void starterEnableAndDisableEndInTheirMessagesAndErrorsShow() throws Exception {
        SP_MapActivity map = openMap(login(), 0);
        // Makes the next command fail with status 5 and this text, which the app shows as the
        // dialog message.
        service.failNextCommand(5, "Starter not installed");
        starter(map, R.id.btnEnable);
        // The failure is shown from the first answer without any status polling, so a plain
        // waitUntil is enough.
        waitUntil(() -> "Starter not installed".equals(dialogText()));
        starter(map, R.id.btnDisable);
        waitPolling(() -> map.getString(R.string.disable_starter_msg).equals(dialogText()));
        starter(map, R.id.btnEnable);
        waitPolling(() -> map.getString(R.string.enable_starter_msg).equals(dialogText()));
        assertEquals(1, service.received("disable_starter").size());
        // The count includes the enable that failed, so that request did reach the service.
        assertEquals(2, service.received("enable_starter").size());
    }

    @Test
    public void commandAnswersWithoutTheirResultCloseTheProgress() throws Exception {
        SP_MapActivity map = openMap(login(), 0);
        MockWebServer blank = new MockWebServer(); // answers the locate and the enable without their result
        // One empty body for the locate and one for the enable, served in that order.
        blank.enqueue(new MockResponse().setBody("{}"));
        blank.enqueue(new MockResponse().setBody("{}"));
        blank.start();
        // Switched after the map is open, so only the next two commands go to the empty-answer
        // server.
        GlobalConstant.API_URL = blank.url("/").toString();
        command(map, R.string.locate_now);
        Dialog locating = ShadowDialog.getLatestDialog();
        // The progress dialog must close even though the answer lacks a result.
        waitUntil(() -> !locating.isShowing());
        starter(map, R.id.btnEnable);
        Dialog enabling = ShadowDialog.getLatestDialog();
        waitUntil(() -> !enabling.isShowing());
        blank.shutdown();
        GlobalConstant.API_URL = service.url();
        // Back on the real service, this checks that the next command still completes after an
        // answer without a result.
        starter(map, R.id.btnDisable); // after the enable that came to nothing
        waitPolling(() -> map.getString(R.string.disable_starter_msg).equals(dialogText()));
    }

    @Test
    public void stolenModeChecksEmailsThenSendsCommand() throws Exception {
        SP_MapActivity map = openMap(login(), 0);
        command(map, R.string.stolen_mode);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtEmail)).setText("owner@example.com, owner@");
        ((EditText) dialog.findViewById(R.id.txtCaseNumber)).setText("CASE-42");
        // "owner@" is not a valid address, so the app shows the invalid-email toast and sends
        // nothing.
        dialog.findViewById(R.id.btnActivate).performClick();
        assertEquals(map.getString(R.string.invalid_email), ShadowToast.getTextOfLatestToast());
        assertTrue(service.received("send_command").isEmpty());
        ((EditText) dialog.findViewById(R.id.txtEmail)).setText("owner@example.com,police@example.org");
        dialog.findViewById(R.id.btnActivate).performClick();
        // With both addresses valid the command is sent and the activation message appears.
        waitUntil(() -> map.getString(R.string.stolen_mode_activated).equals(dialogText()));
        JsonObject sent = service.received("send_command").get(0);
        assertEquals(SERIAL, sent.get("serial").getAsString());
        assertEquals("ENABLE_STOLEN_MODE", sent.get("command").getAsString());
        // The multi field joins appId 7, the email text exactly as typed and the case number.
        assertEquals("{appId:7,email:\"owner@example.com,police@example.org\",caseNumber:\"CASE-42\"}", sent.get("multi").getAsString());
    }

    @Test
    public void stolenModeOnlyForUnitsThatSupportIt() throws Exception {
        // This unit supports only LOCATE and sits at position 1 in the grid.
        service.addUnit(USER, unit("Van 2", "350000999888777", "ACTIVED", "LOCATE"));
        SP_MapActivity map = openMap(login(), 1);
        List<String> labels = commands(map);
        assertTrue(labels.contains(map.getString(R.string.locate_now)));
        assertFalse(labels.contains(map.getString(R.string.stolen_mode)));
    }




    /**
     * Opens the starter command's dialog and taps its enable or disable button.
     */
    private static void starter(SP_MapActivity map, int button) {
        command(map, R.string.starter);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    /**
     * Returns null when no dialog has been shown or the latest one, such as a progress dialog, has
     * no tvMSGDialogOK view.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.tvMSGDialogOK);
        return message == null ? null : message.getText().toString();
    }

    /** waitUntil that also lets the command-status polling (postDelayed) run. */
    private static void waitPolling(BooleanSupplier condition) throws InterruptedException {
        waitUntil(() -> {
            // Each round moves the looper clock 250 ms forward, so delayed polls fire; a plain
            // idle runs only tasks that are already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return condition.getAsBoolean();
        });
    }

    private static GoogleMap googleMap(SP_MapActivity map) {
        // ready[0] is read right after getMapAsync, so the callback must run before that call
        // returns.
        GoogleMap[] ready = new GoogleMap[1];
        ((SupportMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> ready[0] = m);
        return ready[0];
    }

}
