package rennetec.com.ikonconect.model;

/**
 * A push notification kept in the notification history.
 */
public class FcmNotification {

    private static final int SHORT_LENGTH = 40;

    private int id;
    private String title;
    private String message;

    public FcmNotification(int id, String title, String message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * @return the message as a row shows it: cut to a short length with "..."
     */
    public String getShortMessage() {
        if (message == null || message.length() <= SHORT_LENGTH) {
            return message;
        }
        return message.substring(0, SHORT_LENGTH) + "...";
    }
}
