/*
 * Tests for screens opened from the map screen's command grid: the device data screen shows the
 * seeded unit's vehicle fields and hides its device button, a camera picture is shown and stored
 * under the unit's serial, and street view opens at the unit's coordinates and closes on back.
 * Each test signs in, opens the first unit and taps one command through openFromMap.
 */
package rennetec.com.ikonconect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import rennetec.com.ikonconect.activities.SP_EditDeviceActivity;
import rennetec.com.ikonconect.activities.SP_MapActivity;
import rennetec.com.ikonconect.activities.SP_StreetViewActivity;
import rennetec.com.ikonconect.util.Utils;

public class DeviceDataTest extends AppTestBase {

    @Test
    public void deviceDataShowsTheUnit() throws Exception {
        SP_EditDeviceActivity edit = openFromMap(R.string.device_data, SP_EditDeviceActivity.class);
        assertEquals("Truck 7", text(edit, R.id.activity_profile_et_device));
        assertEquals("Ford", text(edit, R.id.activity_profile_et_make));
        assertEquals("F-150", text(edit, R.id.activity_profile_et_model));
        assertEquals("2019", text(edit, R.id.activity_profile_et_year));
        assertEquals("Blue", text(edit, R.id.activity_profile_et_color));
        assertEquals("XLT", text(edit, R.id.activity_profile_et_trim));
        assertEquals("1FTEW1E45KFA00001", text(edit, R.id.activity_profile_et_vin));
        // The second half is the last six digits of SERIAL, 350000123456789.
        assertEquals("Truck 7 - 456789", text(edit, R.id.textView_Name_Serial));
        assertEquals("Av. Reforma 222, Mexico City", text(edit, R.id.textView_Address));
        assertEquals(View.GONE, edit.findViewById(R.id.deviceButton).getVisibility());
    }

    @Test
    public void cameraPictureIsKeptForTheSerialAndShown() throws Exception {
        SP_EditDeviceActivity edit = openFromMap(R.string.device_data, SP_EditDeviceActivity.class);
        edit.findViewById(R.id.imageChooser).performClick();
        // The gallery choice only has its ACTION_PICK intent checked, no result is delivered; the
        // chooser is then opened again for the camera.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGallery).performClick();
        assertEquals(Intent.ACTION_PICK, shadowOf(edit).getNextStartedActivityForResult().intent.getAction());
        edit.findViewById(R.id.imageChooser).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
        IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A 4 by 3 picture makes width and height differ, so the checks below would catch them
        // being swapped.
        Bitmap picture = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The picture goes back in the "data" extra, where an ACTION_IMAGE_CAPTURE result carries
        // its thumbnail.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        ImageView avatar = edit.findViewById(R.id.imageEditDevice);
        assertEquals(4, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
        // The picture is kept as a string in shared preferences under the serial as key, and
        // Utils.stringToBitMap turns it back into a bitmap.
        Bitmap kept = Utils.stringToBitMap(Utils.getValueFromSharedPreferences(app, SERIAL));
        assertEquals(4, kept.getWidth());
        assertEquals(3, kept.getHeight());
    }

    @Test
    public void streetViewShowsPanoramaAtUnitAndBackReturns() throws Exception {
        SP_StreetViewActivity street = openFromMap(R.string.street_view, SP_StreetViewActivity.class);
        assertEquals(street.getString(R.string.street_view), text(street, R.id.screenTitle));
        StreetViewPanorama[] panorama = new StreetViewPanorama[1];
        ((StreetViewPanoramaFragment) street.getFragmentManager().findFragmentById(R.id.streetviewpanorama))
                .getStreetViewPanoramaAsync(p -> panorama[0] = p);
        assertEquals(19.4326, panorama[0].getPosition().latitude, 1e-9);
        assertEquals(-99.1332, panorama[0].getPosition().longitude, 1e-9);
        street.findViewById(R.id.back).performClick();
        // Back finishes the street view screen rather than starting another one.
        assertTrue(street.isFinishing());
    }

    /** Signs in, opens the first unit's map screen and taps the grid command with that label. */
    private <T extends Activity> T openFromMap(int label, Class<T> type) throws InterruptedException {
        // Position 0 is the unit seeded in AppTestBase, Truck 7.
        SP_MapActivity map = openMap(login(), 0);
        command(map, label);
        return next(map, type);
    }

}
