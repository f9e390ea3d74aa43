/*
 * Calls onLoadMore once the end of the list comes into view, then blocks further calls until the
 * adapter's item count grows past its highest seen value; reset returns it to that waiting state
 * for a fresh list.
 */
package app.productlist.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class EndlessScrollListener(private val layoutManager: LinearLayoutManager) :
    RecyclerView.OnScrollListener() {

    private var loading = true
    private var highestItemCount = 0

    fun reset() {
        this.loading = true
        this.highestItemCount = 0
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (dx == 0 && dy == 0) {
            return
        }

        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        // Growth in item count ends the wait. For example, a count rising from 20 to 40 clears
        // loading and records 40.
        if (loading && (totalItemCount > highestItemCount)) {
            loading = false
            highestItemCount = totalItemCount
        }
        // request the next page once the end of the list is within the visible window
        if (!loading && (totalItemCount - visibleItemCount) <= firstVisibleItem) {
            onLoadMore()
            loading = true
        }
    }

    abstract fun onLoadMore()
}
