/*
 * Int callback that discards its argument, for places that require a handler.
 */
package app.recipes.ui

internal object NoOpIntCallback : (Int) -> Unit {
    override fun invoke(value: Int) = Unit
}
