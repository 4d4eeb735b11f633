/*
 * Checks that unticking locate now in settings removes that command from a vehicle's map, that the
 * choice lasts across a new sign-in, and that ticking it again brings the command back. The helper
 * opens settings from the third drawer item and finds the check box by its label, not by its
 * position.
 */
package rennetec.com.ikonconect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;

import java.util.List;

import rennetec.com.ikonconect.activities.SP_HomeActivity;
import rennetec.com.ikonconect.activities.SP_MapActivity;
import rennetec.com.ikonconect.activities.SP_SettingActivity;

public class SettingsTest extends AppTestBase {



    /** Settings from the drawer, and its check for locate now. */
    private static CheckBox locateNowInSettings(Activity from) {
        ListView drawer = from.findViewById(R.id.right_drawer);
        // Robolectric fills the list with item views only when asked to, so without this step
        // getChildAt(2) would have no view to click.
        shadowOf(drawer).populateItems();
        drawer.performItemClick(drawer.getChildAt(2), 2, 0);
        SP_SettingActivity settings = next(from, SP_SettingActivity.class);
        ViewGroup checks = settings.findViewById(R.id.linearSetting);
        for (int i = 0; i < checks.getChildCount(); i++) {
            CheckBox check = (CheckBox) checks.getChildAt(i);
            if (check.getText().toString().equals(settings.getString(R.string.locate_now)))
                return check;
        }
        throw new AssertionError("no locate now in settings");
    }

    @Test
    public void locateNowFollowsItsTickInSettings() throws Exception {
        SP_HomeActivity home = login();
        CheckBox locateNow = locateNowInSettings(home);
        assertTrue(locateNow.isChecked());
        locateNow.performClick();
        String label = home.getString(R.string.locate_now);
        List<String> labels = commands(openMap(home, 0));
        assertFalse(labels.contains(label));
        // Starter is still listed, so the missing locate now comes from the setting and not from
        // an empty command list.
        assertTrue(labels.contains(home.getString(R.string.starter)));

        SP_MapActivity map = openMap(login(), 0); // the app starts again
        // Still absent after signing in again, so the unticked choice outlives the screen that set
        // it.
        assertFalse(commands(map).contains(label));
        locateNow = locateNowInSettings(map);
        assertFalse(locateNow.isChecked());
        locateNow.performClick();
        assertTrue(commands(openMap(login(), 0)).contains(label));
    }
}
