/*
 * Callback that carousel holders use to request more items from an index.
 */
package app.orders.list

interface HorizontalLoadMoreListener {
    fun onLoadMore(index: Int)
}
