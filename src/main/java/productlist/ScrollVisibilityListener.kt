/*
 * Watches a RecyclerView's vertical offset and uses the fragment's pending-request flag to call
 * d0_2.y0 on the target view once when the offset reaches targetAlpha, and with zero when it falls
 * back below that value.
 */
package productlist

import android.view.View
import androidx.core.view.d0_2
import androidx.recyclerview.widget.RecyclerView

/** Scroll listener — updates the target view once scrolled past an offset */
class ScrollVisibilityListener(
    private val targetAlpha: Int,
    private val fragment: ProductsListFragment,
    private val scrollTarget: View,
    private val threshold: Int
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // With targetAlpha 100, offsets of 100 or 150 count as scrolled past, and 99 does not.
        val scrolledPast = recyclerView.computeVerticalScrollOffset() >= targetAlpha
        if (scrolledPast) {
            // After the first crossing the flag is true, so later scroll events past the limit do
            // nothing.
            if (!ProductsListFragment.isPendingRequestOf(fragment)) {
                d0_2.y0(scrollTarget, threshold.toFloat())
                ProductsListFragment.setPendingRequest(fragment, true)
            }
        } else {
            // Runs on every event below the limit, clearing the flag so the next crossing fires
            // again.
            d0_2.y0(scrollTarget, 0.0f)
            ProductsListFragment.setPendingRequest(fragment, false)
        }
    }
}
