/*
 * Supplies the fragment's product list adapter on demand, fetching it through the fragment each
 * time it is called.
 */
package productlist

import app.productlist.adapter.ProductListAdapter

/** Lambda: () -> ProductListAdapter */
internal class ScrollStateProvider(
    private val fragment: ProductsListFragment
) : () -> ProductListAdapter {
    override fun invoke(): ProductListAdapter =
        ProductsListFragment.getProductAdapterOf(fragment)
}
