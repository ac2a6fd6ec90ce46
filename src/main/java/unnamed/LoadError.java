/*
 * Two failure kinds. The tests expect failure codes 1 and 2 to arrive as NO_FILL and ERROR.
 */
package unnamed;

/** Why an ad did not load. */
public enum LoadError {
    NO_FILL,
    ERROR
}
