/*
 * One boolean callback; through it the tests hear whether a banner view was placed.
 */
package unnamed;

/** Told whether something worked. */
public interface ResultListener {
    void onResult(boolean success);
}
