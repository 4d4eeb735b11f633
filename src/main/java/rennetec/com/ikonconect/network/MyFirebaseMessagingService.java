/*
 * Handles each incoming push message by logging its data payload and storing its title and body as
 * a new row in the notification history database.
 */
package rennetec.com.ikonconect.network;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.sqlite.NotificationHistoryHelper;

import java.util.Map;

/**
 * Receives the push messages and keeps each one in the notification history.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private final String tag = MyFirebaseMessagingService.class.getSimpleName();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        Logger.e(tag, "Message received: " + data);
        // A missing "title" or "body" key gives null, which is stored as NULL in that column.
        new NotificationHistoryHelper(this).addNotification(data.get("title"), data.get("body"));
    }
}
