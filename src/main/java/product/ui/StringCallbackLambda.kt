/*
 * Binds a fixed String to cb, giving a no-argument callback.
 */
package product.ui

private class StringCallbackLambda(
    private val cb: (String) -> Unit,
    private val value: String
) : () -> Unit {
    override fun invoke() = cb(value)
}
