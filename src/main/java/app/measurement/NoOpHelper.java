/*
 * Provides one static method with an empty body and no effect.
 */
package app.measurement;

public final class NoOpHelper {
    public static void noOp() {}
}
