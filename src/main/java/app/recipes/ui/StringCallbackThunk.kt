/*
 * Captures a fixed String so a String callback can run as a no-argument action.
 */
package app.recipes.ui

internal class StringCallbackThunk(
    private val callback: (String) -> Unit,
    private val value: String,
) : () -> Unit {
    override fun invoke() { callback(value) }
}
