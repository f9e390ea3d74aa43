package app.snackbar.helpers

import androidx.compose.foundation.lazy.LazyListState

/**
 * Which items of a lazy row or column are on screen, for impression tracking. An item counts once
 * at least [thresholdPx] pixels of it (at least one pixel when the threshold is 0) lie inside the
 * viewport.
 */
object LazyListIndices {
    fun getVisibleItemIndices(state: LazyListState, thresholdPx: Int = 0): List<Int> {
        val layoutInfo = state.layoutInfo
        val viewportStart = layoutInfo.viewportStartOffset
        val viewportEnd = layoutInfo.viewportEndOffset
        val minimumVisible = maxOf(thresholdPx, 1)
        return layoutInfo.visibleItemsInfo
            .filter { item ->
                val visibleStart = maxOf(item.offset, viewportStart)
                val visibleEnd = minOf(item.offset + item.size, viewportEnd)
                visibleEnd - visibleStart >= minOf(minimumVisible, item.size)
            }
            .map { it.index }
    }
}

/** The indices of this list's items that are on screen; see [LazyListIndices]. */
fun LazyListState.getVisibleItemIndices(thresholdPx: Int = 0): List<Int> =
    LazyListIndices.getVisibleItemIndices(this, thresholdPx)
