/*
 * Binds a fixed ProductTab to cb, giving a no-argument callback.
 */
package product.ui

import app.product.ProductTab

private class InvokeWithArgLambda(
    private val cb: (ProductTab) -> Unit,
    private val arg: ProductTab
) : () -> Unit {
    override fun invoke() = cb(arg)
}
