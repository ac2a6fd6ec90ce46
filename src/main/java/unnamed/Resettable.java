/*
 * Declares two separate calls, reset and release, each with no arguments or results.
 */
package unnamed;

/** Something that can be put back to its first state and let go of. */
public interface Resettable {
    void reset();

    void release();
}
