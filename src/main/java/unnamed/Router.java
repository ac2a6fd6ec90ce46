/*
 * Builds an intent for OfferwallScreen that carries the request's placement and the source's enum
 * name as extras. It starts the intent from the given activity or from the global context.
 * sourceOf reads that name back into a Source.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens the offerwall screen for a request. */
public class Router {
    public static final String EXTRA_PLACEMENT = "placement";
    public static final String EXTRA_SOURCE = "source";

    /** Without an activity, the screen is started from AppContextHolder.context as a new task. */
    public static void dispatch(Activity activity, Request request) {
        // A null-activity dispatch needs AppContextHolder.context set first, since startActivity
        // is called on it.
        Context context = activity != null ? activity : AppContextHolder.context;
        Intent intent = new Intent(context, OfferwallScreen.class);
        intent.putExtra(EXTRA_PLACEMENT, request.offerwall.params.placement);
        // name() here and Source.valueOf in sourceOf pair up, so APP_ALERT travels as the string
        // "APP_ALERT".
        intent.putExtra(EXTRA_SOURCE, request.source.name());
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The source a screen was started with, or null. */
    static Source sourceOf(Intent intent) {
        String name = intent.getStringExtra(EXTRA_SOURCE);
        // Only an absent extra gives null. A name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        return name == null ? null : Source.valueOf(name);
    }
}
