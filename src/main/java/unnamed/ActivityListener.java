/*
 * These are the three callbacks that ActivityCallbacks forwards for one registered activity.
 */
package unnamed;

/** Told of one activity's resume, pause and destroy. */
public interface ActivityListener {
    void onResume();

    void onPause();

    void onDestroy();
}
