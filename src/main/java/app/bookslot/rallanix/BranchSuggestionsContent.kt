/*
 * A composable content block that shows branch suggestions from a QuadaBexState inside a
 * scrollable, padded column. The state sets both the loading flag and the list handed on. The
 * dismiss, select and retry callbacks go unchanged to showBranchSuggestionsCard.
 */
package app.bookslot.rallanix

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrato.groceries.features.bookslot.rallanix.model.BranchAddress
import quadabex.QuadaBexState

private class BranchSuggestionsContent(
    private val state: QuadaBexState,
    private val onDismiss: () -> Unit,
    private val onBranchSelect: (Int, BranchAddress) -> Unit,
    private val onRetry: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Padding comes after verticalScroll, so it sits inside the scrolled content and moves
        // with it rather than staying fixed at the edges.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(start = 16.dp, end = 16.dp, top = 28.dp, bottom = 16.dp),
        ) {
            // isLoading is true only for LoadingState, but branchAddresses is read from every
            // state, so non-loading states still supply their list.
            showBranchSuggestionsCard(
                isLoading = state is QuadaBexState.LoadingState,
                suggestions = state.branchAddresses,
                modifier = Modifier.fillMaxWidth(),
                onDismiss = onDismiss,
                onBranchSelect = onBranchSelect,
                onRetry = onRetry,
            )
        }
    }
}
