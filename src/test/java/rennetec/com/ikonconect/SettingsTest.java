package rennetec.com.ikonconect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import rennetec.com.ikonconect.activities.SP_HomeActivity;
import rennetec.com.ikonconect.activities.SP_MapActivity;
import rennetec.com.ikonconect.activities.SP_SettingActivity;
import rennetec.com.ikonconect.model.UnitsList;
import rennetec.com.ikonconect.stub.TrackingService;

public class SettingsTest extends AppTestBase {

    /** Taps the unit on Home and returns its map screen. */
    private static SP_MapActivity openMap(SP_HomeActivity home) throws InterruptedException {
        GridView units = home.findViewById(R.id.gridView);
        waitUntil(() -> units.getAdapter() != null && units.getAdapter().getCount() == 1);
        UnitsList unit = (UnitsList) units.getAdapter().getItem(0); // the map screen reads these two, AppTestBase.unit() lacks them
        unit.setLastReportUTC(TrackingService.date(1700000000000L, "0"));
        unit.setBatteryLevel("87.0%");
        shadowOf(units).populateItems();
        units.performItemClick(units.getChildAt(0), 0, 0);
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        return next(home, SP_MapActivity.class);
    }

    private static List<String> gridLabels(SP_MapActivity map) {
        GridView grid = map.findViewById(R.id.gridViewSetting);
        shadowOf(grid).populateItems();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++)
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.tvIconName)).getText().toString());
        return labels;
    }

    /** Settings from the drawer, and its check for locate now. */
    private static CheckBox locateNowInSettings(Activity from) {
        ListView drawer = from.findViewById(R.id.right_drawer);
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
        List<String> labels = gridLabels(openMap(home));
        assertFalse(labels.contains(label));
        assertTrue(labels.contains(home.getString(R.string.starter)));

        SP_MapActivity map = openMap(login()); // the app starts again
        assertFalse(gridLabels(map).contains(label));
        locateNow = locateNowInSettings(map);
        assertFalse(locateNow.isChecked());
        locateNow.performClick();
        assertTrue(gridLabels(openMap(login())).contains(label));
    }
}
