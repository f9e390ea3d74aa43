/*
 * Creates a list state scrolled to the first item with a zero offset.
 */
package app.home.ui

import androidx.compose.foundation.lazy.LazyListState

internal object LazyListStateFactory : () -> LazyListState {
    override fun invoke(): LazyListState = LazyListState(0, 0)
}
