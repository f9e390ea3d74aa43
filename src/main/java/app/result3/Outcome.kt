/*
 * Models a result that is either empty or a failure carrying a Throwable.
 */
package app.result3

sealed class Outcome {
    object Empty : Outcome()
    /**
     * The cause is private, so no code outside this class can read it.
     */
    class Failure(private val cause: Throwable) : Outcome()
}
