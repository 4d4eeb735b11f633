/*
 * Feeds push messages straight into the messaging service and checks that the notification history
 * screen lists them newest first, with long bodies shortened. It also checks that deleting a row
 * removes it from the list and from the store read by `NotificationHistoryHelper`. Messages are
 * delivered before the history is opened, and `openHistory` always reaches the list through the
 * drawer, so the screen loads whatever has been stored.
 */
package rennetec.com.ikonconect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rennetec.com.ikonconect.activities.NotificationHistoryActivity;
import rennetec.com.ikonconect.model.FcmNotification;
import rennetec.com.ikonconect.network.MyFirebaseMessagingService;
import rennetec.com.ikonconect.sqlite.NotificationHistoryHelper;

public class NotificationHistoryTest extends AppTestBase {

    private static void deliver(String title, String body) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("body", body);
        // Calls `onMessageReceived` directly on a service built by Robolectric, with a data-only
        // message holding just a title and a body.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /** The notification list, opened from the drawer. */
    private static ListView openHistory(Activity from) {
        ListView drawer = from.findViewById(R.id.right_drawer);
        shadowOf(drawer).populateItems();
        // Row 1 of the drawer is notifications. The history list's own rows also need
        // `populateItems` before `getChildAt` can return them.
        drawer.performItemClick(drawer.getChildAt(1), 1, 0);
        ListView list = next(from, NotificationHistoryActivity.class).findViewById(R.id.listNotification);
        shadowOf(list).populateItems();
        return list;
    }


    @Test
    public void receivedMessagesShowNewestFirst() throws Exception {
        deliver("Ignition on", "Truck 7 started");
        deliver("Overspeed", "Truck 7 drove at 130 km/h on Viaducto Miguel Aleman");
        ListView list = openHistory(login());
        // The later delivery comes first. Its 51-character body is cut to its first 40 characters
        // plus "...", while the 15-character body is shown whole.
        assertEquals(2, list.getChildCount());
        assertEquals("Overspeed", text(list.getChildAt(0), R.id.title));
        assertEquals("Truck 7 drove at 130 km/h on Viaducto Mi...", text(list.getChildAt(0), R.id.message));
        assertEquals("Ignition on", text(list.getChildAt(1), R.id.title));
        assertEquals("Truck 7 started", text(list.getChildAt(1), R.id.message));
    }

    @Test
    public void emptyHistoryShowsNoRowsAndDeleteRemovesARow() throws Exception {
        ListView list = openHistory(login());
        // Before any delivery the adapter holds no items at all.
        assertEquals(0, list.getAdapter().getCount());
        deliver("Ignition on", "Truck 7 started");
        deliver("Overspeed", "Truck 7 over the limit");
        // Reopens from the history screen itself so the list reloads; the list's context is that
        // activity.
        list = openHistory((Activity) list.getContext());
        // Row 0 is the newer Overspeed message, so deleting it leaves only Ignition on, in both
        // the adapter and the stored notifications.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        shadowOf(list).populateItems();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ignition on", text(list.getChildAt(0), R.id.title));
        List<FcmNotification> stored = new NotificationHistoryHelper(app).getAllNotifications();
        assertEquals(1, stored.size());
        assertEquals("Ignition on", stored.get(0).getTitle());
    }
}
