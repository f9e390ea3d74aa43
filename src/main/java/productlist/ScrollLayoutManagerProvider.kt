/*
 * Supplies the fragment's controlled-scroll layout manager on demand, fetched through the
 * fragment's static accessor.
 */
package productlist

import com.alrato.ui.recyclerview.ControlledScrollLayoutManager

/** Lambda: () -> ControlledScrollLayoutManager */
internal class ScrollLayoutManagerProvider(
    private val fragment: ProductsListFragment
) : () -> ControlledScrollLayoutManager {
    /**
     * Looked up again on every call, with nothing stored here.
     */
    override fun invoke(): ControlledScrollLayoutManager =
        ProductsListFragment.getControlledLayoutOf(fragment)
}
