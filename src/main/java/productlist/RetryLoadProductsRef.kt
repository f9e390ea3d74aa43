package productlist

/** Function reference: () -> Unit — retry loading products */
internal class RetryLoadProductsRef(
    private val view: ProductSearchView
) : () -> Unit {
    /**
     * Every invocation forwards to the view, so repeated calls each retry.
     */
    override fun invoke() { view.retryLoadProducts() }
}
