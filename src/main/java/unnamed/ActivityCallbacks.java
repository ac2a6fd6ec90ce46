/*
 * Each forwarded callback looks up the activity's listener set in the map inside the registry and
 * calls every listener in turn. The created, started, stopped and save-state callbacks do nothing.
 * The map is keyed by the Activity instance, so one activity's listeners never hear another
 * activity's events.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * The application's lifecycle callbacks. The payload is the registry TypedHolder, whose map keeps
 * the listeners of each activity; they are told of that activity's resume, pause and destroy.
 */
public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final int kind;
    public final Object payload;

    public ActivityCallbacks(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The set is copied, so listeners added or removed during a callback do not disturb the loop.
     * An activity with no entry yields an empty list, and its events then reach nobody.
     */
    private Iterable<ActivityListener> listeners(Activity activity) {
        Set<ActivityListener> set = ((Map<Activity, Set<ActivityListener>>) ((TypedHolder) payload).payload).get(activity);
        return set == null ? new ArrayList<>() : new ArrayList<>(set);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityListener listener : listeners(activity)) {
            listener.onResume();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityListener listener : listeners(activity)) {
            listener.onPause();
        }
    }

    /** The destroyed activity's listeners are told, then dropped. */
    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ActivityListener listener : listeners(activity)) {
            listener.onDestroy();
        }
        ((Map) ((TypedHolder) payload).payload).remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}
