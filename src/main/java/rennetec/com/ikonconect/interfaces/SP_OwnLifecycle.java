package rennetec.com.ikonconect.interfaces;

/**
 * Interface to capture onResume and onPause events from
 * fragment activity.
 *
 */

public interface SP_OwnLifecycle {
    /**
     * Called in onResume
     */
    void onResumeFragment();

    /**
     * Called in onPause
     */
    void onPauseFragment();
}
