/*
 * Declares an empty public class Key with no fields or methods.
 */
package net.fenvavex.util;

public class Key {}
