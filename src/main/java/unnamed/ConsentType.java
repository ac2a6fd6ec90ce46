/*
 * Two consent kinds, which the tests use as keys of the consent map.
 */
package unnamed;

/** The kinds of consent kept. */
public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
