/*
 * Delegates to Checks, so a null value throws NullPointerException with a fixed message.
 */
package unnamed;

/** Checks that stop with an exception when a value is not as it must be. */
public class Asserts {
    public static void notNull(Object value) {
        Checks.checkNotNull("null reference", value);
    }
}
