/*
 * Supplies an Object, taking no arguments and declaring no more specific type.
 */
package unnamed;

/** Gives a value. */
public interface ValueSource {
    Object get();
}
