/*
 * Renders the empty-results screen by passing the search text, the title and message resources,
 * the header drawable and the current Empty state to the shared no-content screen.
 */
package productlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import paragraphStyle.Y_2
import model.ProductListState
import app.search4.NoContentScreen

/** Composable: empty state content */
internal class EmptyStateContent(
    private val fragment: ProductsListFragment,
    private val state: State<ProductListState>,
    private val searchCriteria: String,
    private val titleResId: Int,
    private val messageResId: Int,
    private val headerDrawable: Y_2
) {
    @Composable
    fun drawContent() {
        // Call this only while the state is Empty, because any other state makes this cast throw.
        val screen = state.value as ProductListState.Empty
        NoContentScreen.noContentScreen(searchCriteria, titleResId, messageResId, headerDrawable, screen, fragment)
    }
}
