package rennetec.com.ikonconect.interfaces;

/**
 * Interface callback which is used with the ServiceBase class.
 */
public interface ResponseCallbacks<T> {
    /**
     * overridden method to accept success data
     *
     * @param responseObject
     */
    void onSuccess(T responseObject);

    /**
     * overridden method to accept failure data
     *
     * @param errorMessage
     */
    void onFailed(String errorMessage);
}
