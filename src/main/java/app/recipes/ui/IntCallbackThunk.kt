/*
 * Binds a fixed index to an Int callback, producing a no-argument action.
 */
package app.recipes.ui

internal class IntCallbackThunk(
    private val callback: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() { callback(index) }
}
