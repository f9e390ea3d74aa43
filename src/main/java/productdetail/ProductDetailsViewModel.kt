/*
 * Loads the details of one product and exposes them as a StateFlow of view state. The product is
 * named by a line number read from saved navigation state. The flow starts with the mapper's empty
 * details. loadProductDetails fetches on the IO dispatcher, then either maps the result into view
 * state or logs the error and resets to empty. Building the view model does not fetch anything; a
 * caller must invoke loadProductDetails.
 */
package productdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.product.lookup.ProductDetailLoader
import app.productdetail.state.ProductDetailViewState
import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.sdk.domain.core.product.LineNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import productdetails.mapper.ProductDetailsMapper

internal class ProductDetailsViewModel(
  savedStateHandle: SavedStateHandle,
  private val getProductDetails: ProductDetailLoader,
  private val viewStateProvider: ProductDetailsMapper,
  private val dispatcherProvider: DispatcherProvider,
  private val logger: Logger
) : ViewModel() {
  private val state: MutableStateFlow<ProductDetailViewState> = MutableStateFlow(viewStateProvider.emptyProductDetails())
  val viewState: StateFlow<ProductDetailViewState> = state

  /**
   * The !! makes construction throw if the "product_line_number" argument is missing, so this
   * screen must always be opened with it.
   */
  private val productLineNumber = LineNumber.of(
    savedStateHandle.get<String>("product_line_number")!!
  )

  fun loadProductDetails() {
    viewModelScope.launch(dispatcherProvider.io()) {
      val result =
        getProductDetails.fetchProductDetail(getProductLineNumber())

      // A result is either a success or a failure. On success only onFetchSuccess runs and
      // onFailure does nothing; on failure only onFetchFailure runs.
      if (result.isSuccess) {
        onFetchSuccess(result.getOrThrow())
      }
      result.onFailure(::onFetchFailure)
    }
  }

  private fun onFetchFailure(cause: Throwable) {
    logger.logError(
      TAG,
      message = "💥 Error fetching product details for $productLineNumber.",
      throwable = cause
    )

    state.update { viewStateProvider.emptyProductDetails() }
  }

  private fun onFetchSuccess(details: CachedProductDetail) {
    state.update { viewStateProvider.productDetails(details) }
  }

  fun getProductLineNumber() =
    productLineNumber

  companion object {
    const val TAG = "ProductDetailsViewModel"
  }
}
