package recipes.category

import app.button.RetryState
import com.alrato.ui.utils.StringContent
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import toolbar.TrolleyToolbarButtonState
import ui.fennelix.UiRecipeSummary

/**
 * Represents state which drives the recipes category screen.
 * @param trolleyButtonState - state of the trolley button.
 * @param recipes - list of recipes for currently loaded pages.
 * @param isPaginationAvailable - indicates if viewer can load next page of recipes.
 * @param isLoading - indicates if new page is currently loading.
 * @param error - error state (e.g. network error).
 */
data class CategoryViewState(
    val title: StringContent,
    val searchHint: StringContent,
    val trolleyButtonState: TrolleyToolbarButtonState = TrolleyToolbarButtonState(),
    val recipes: ImmutableList<UiRecipeSummary> = persistentListOf(),
    val isPaginationAvailable: Boolean = false,
    val isLoading: Boolean = false,
    val error: RetryState? = null
) {
    /**
     * These are worked out once when the state is built, and copy() builds a new state, so they
     * follow its new values.
     */
    val hasError = error != null
    val hasRecipes = recipes.isNotEmpty()
    /**
     * The next page may load only when recipes are shown, nothing is loading and there is no
     * error.
     */
    val canPaginate = recipes.isNotEmpty() && !isLoading && !hasError
}
