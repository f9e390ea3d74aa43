/*
 * An operation's state: pending, ready, or failed with a throwable.
 */
package app.featuretoggle

sealed class Outcome {
    object Pending : Outcome()
    object Ready : Outcome()
    data class Failure(private val throwable: Throwable) : Outcome()
}
