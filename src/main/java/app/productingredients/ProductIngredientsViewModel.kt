/*
 * Loads a product's detail for the line number passed in saved state and exposes its ingredients
 * as a read-only state flow. Nothing loads until fetchProductDetails is called, so until then the
 * state is the mapper's empty state. On success the mapper builds the state from the detail's
 * package contents and contents; on failure the error is logged and the state is reset to empty.
 */
package app.productingredients

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.ingredients2.IngredientsViewState
import app.product.lookup.ProductDetailLoader
import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.sdk.domain.core.product.LineNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger

class ProductIngredientsViewModel(
  savedStateHandle: SavedStateHandle,
  private val getProductDetails: ProductDetailLoader,
  private val dispatcherProvider: DispatcherProvider,
  private val viewStateProvider: IngredientsViewStateMapper,
  private val logger: Logger,
) : ViewModel() {

  val state: StateFlow<IngredientsViewState>

  private val stateFlow = MutableStateFlow<IngredientsViewState>(viewStateProvider.emptyState())

  /**
   * The !! throws at construction if the saved state holds no "product_line_number" string, so the
   * screen must be opened with that argument.
   */
  val productLineNumber = LineNumber.of(savedStateHandle.get<String>("product_line_number")!!)

  init {
    // Hands out the mutable flow under the read-only StateFlow type, so only this class can change
    // it.
    state = stateFlow
  }

  fun fetchProductDetails() {
    // Each call starts a new load on the IO dispatcher with no deduplication, so when calls
    // overlap, whichever finishes last sets the state.
    viewModelScope.launch(dispatcherProvider.io()) {
      val result = getProductDetails.fetchProductDetail(productLineNumber)
      result.onSuccess(::updateIngredients)
      result.onFailure(::showError)
    }
  }

  private fun showError(cause: Throwable) {
    logger.logError(TAG, cause, "💥 Error fetching product details for $productLineNumber.")
    // A failure replaces any ingredients already shown with the empty state instead of keeping
    // them.
    stateFlow.update { viewStateProvider.emptyState() }
  }

  private fun updateIngredients(details: CachedProductDetail) {
    stateFlow.update { viewStateProvider.toViewState(details.packageContents, details.contents) }
  }

  companion object {
    private const val TAG = "ProductIngredientsViewModel"
  }
}
