package rennetec.com.ikonconect.interfaces;

/**
 * Interface type which is used to identify which type of event is done.
 */
public interface ResponseType {
    /**
     * Interface fields are implicitly public static final, so these are shared constants.
     */
    String STATUS_SUCCESS = "Success";
    String STATUS_FAILED = "Failed";
}
