/*
 * One constant, passed between screens by its name as an intent extra.
 */
package unnamed;

/** Where a screen or a request comes from. */
public enum Source {
    APP_ALERT
}
