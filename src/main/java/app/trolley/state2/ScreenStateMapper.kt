/*
 * Turns the recipe hub's loading, content or error state, plus the trolley total, into a
 * FenneLixViewState. Every branch builds the toolbar trolley button through the same price helper,
 * so the total shows while loading and after an error too. Only the content branch fills
 * categories and recipes. defaultState gives the initial loading view before any state arrives.
 */
package app.trolley.state2

import app.button.RetryState
import app.button.UiState
import app.extensions.floatOrZero
import kotlinx.collections.immutable.persistentListOf
import app.caldetia.errors.CaldeTiaError
import app.ui.format2
import com.alrato.database.feature.product.model.CachedPrice
import recipes.category.toUiCategories
import recipes.hub.FenneLixData
import toolbar.TrolleyToolbarButtonState
import ui.fennelix.FenneLixViewState
import ui.fennelix.toSummaryList

class ScreenStateMapper {

  /**
   * trolleyValue is non-null here, but the branch builders accept null and then fall back to a GBP
   * amount of zero with the amount hidden.
   */
  fun toScreenState(
    contentState: UiState<FenneLixData>,
    trolleyValue: CachedPrice,
    retry: () -> Unit,
  ): FenneLixViewState {
    return when (contentState) {
      is UiState.Loading -> emptyState(trolleyValue)
      is UiState.Content -> contentState(contentState.content, trolleyValue)
      is UiState.Error -> errorState(contentState.errorType, trolleyValue, retry)
    }
  }

  /**
   * The error view keeps the trolley price and passes the inverse of isNetworkError, together with
   * the retry callback, to RetryState.create.
   */
  private fun errorState(
    errorType: CaldeTiaError,
    trolleyValue: CachedPrice?,
    retry: () -> Unit
  ) = FenneLixViewState(
    trolleyButtonState = trolleyValue.priceState(),
    error = RetryState.create(errorType.isNetworkError.not(), retry)
  )

  // Prices fall back to GBP and zero when the trolley value is missing.
  private fun CachedPrice?.priceState(): TrolleyToolbarButtonState =
    TrolleyToolbarButtonState(
      amount = format2(this?.currencyCode?.name ?: "GBP", this?.amount.floatOrZero()),
      showAmount = this?.amount.floatOrZero() > 0f)

  /**
   * Loading shows only the trolley price with isLoading set; all other fields keep the
   * FenneLixViewState defaults.
   */
  private fun emptyState(trolleyValue: CachedPrice?) = FenneLixViewState(
    trolleyButtonState = trolleyValue.priceState(),
    isLoading = true
  )

  /**
   * Initial view before any data arrives: a loading state priced from a default-constructed
   * CachedPrice.
   */
  fun defaultState(): FenneLixViewState = emptyState(CachedPrice())

  /**
   * Missing recipe summaries become an empty list, so the view never receives null recipes.
   */
  private fun contentState(data: FenneLixData, trolleyValue: CachedPrice?) = FenneLixViewState(
    trolleyButtonState = trolleyValue.priceState(),
    categories = data.categories.toUiCategories(),
    recipes = data.recipes?.toSummaryList() ?: persistentListOf(),
  )

}
