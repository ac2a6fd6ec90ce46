// Stand-in for Google Play services' Scope, which can't be had here: this library only passes
// arrays of it on.
package com.google.android.gms.common.api;

/**
 * Unlike Play services' Scope, which wraps a scope string, this one holds nothing.
 */
public class Scope {
}
