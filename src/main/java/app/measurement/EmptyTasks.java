/*
 * Offers one static method that does nothing and returns at once.
 */
package app.measurement;

public final class EmptyTasks {
    public static void noOp() {}
}
