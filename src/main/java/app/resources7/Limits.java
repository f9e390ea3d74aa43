/*
 * Holds one constant, maximum, equal to 3, inlined wherever used.
 */
package app.resources7;

public class Limits {
    public static final int maximum = 3;
}
