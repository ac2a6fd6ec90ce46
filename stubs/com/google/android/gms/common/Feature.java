// Stand-in for Google Play services' Feature, which can't be had here: this library only passes
// arrays of it on.
package com.google.android.gms.common;

/**
 * Unlike Play services' Feature, which carries a name and a version, this one holds nothing.
 */
public class Feature {
}
