/*
 * Writes "ad_event", then the type number, then the source's name, as one Tracker line.
 */
package unnamed;

/** Records ad events through the Tracker. */
public class AdEventLog {
    public static void log(AdEventInfo info, int type) {
        Tracker.getInstance().logEvent("ad_event " + type + " " + info.source);
    }
}
