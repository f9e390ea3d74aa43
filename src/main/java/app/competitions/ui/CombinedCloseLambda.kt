/*
 * Runs first and then second, in that order, as one callback.
 */
package app.competitions.ui

class CombinedCloseLambda(
    private val first: () -> Unit,
    private val second: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        first.invoke()
        second.invoke()
    }
}
