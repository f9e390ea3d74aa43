/*
 * Fetches a product's details on the IO dispatcher and turns their attributes into the item list
 * of a ProductDetailViewState. The line number is read from SavedStateHandle under the key the
 * sheet writes into its arguments. Success and failure both end in a state update. On failure the
 * error is logged and the state is rebuilt from a default CachedProductDetail, so the previous
 * list is replaced rather than kept.
 */
package product.attributes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import kotlinx.collections.immutable.toImmutableList
import app.product.lookup.ProductDetailLoader
import app.productdetail.state.ProductDetailViewState
import com.alrato.database.feature.product.model.CachedProductDetail
import com.alrato.sdk.domain.core.product.LineNumber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import productdetails.mapper.ProductDetailsMapper

internal class ProductAttributesViewModel(
  savedStateHandle: SavedStateHandle,
  private val getProductDetails: ProductDetailLoader,
  private val viewStateProvider: ProductDetailsMapper,
  private val dispatcherProvider: DispatcherProvider,
  private val logger: Logger,
) : ViewModel(), ProductAttributesViewModelContract {

  /**
   * The non-null assertion throws when the view model is constructed without the argument, before
   * any load starts.
   */
  private val lineNumber = LineNumber.of(savedStateHandle.get<String>(LINE_NUMBER_ARG)!!)
  override val uiState = MutableStateFlow(ProductDetailViewState())

  override fun loadProductDetails() {
    viewModelScope.launch(dispatcherProvider.io()) {
      getProductDetails.fetchProductDetail(lineNumber)
        .onSuccess { applyDetails(it) }
        .onFailure { showError(it) }
    }
  }

  private fun showError(cause: Throwable) {
    logger.logError(
      tag = "ProductAttributesBottomSheetViewModel",
      throwable = cause,
      message = "\uD83D\uDCA5 Error fetching product details for $lineNumber.",
    )
    // Replaces the state with one derived from a default-constructed product detail.
    uiState.update { toState(CachedProductDetail()) }
  }

  private fun applyDetails(cachedProduct: CachedProductDetail) {
    uiState.update { toState(cachedProduct) }
  }

  private fun toState(productDetails: CachedProductDetail): ProductDetailViewState {
    // Null attributes yield an empty list. Otherwise the mapper builds the items without a title,
    // taking the cooking status into account.
    val items = productDetails.attributes?.let {
      viewStateProvider.attributeItems(
        attributesData = it,
        cookingStatus = productDetails.cookingStatus,
        addTitle = false,
      )
    } ?: emptyList()

    return ProductDetailViewState(items = items.toImmutableList())
  }

  companion object {
    /**
     * Must stay identical to the key the bottom sheet writes.
     */
    private const val LINE_NUMBER_ARG = "LINE_NUMBER_ARG"
  }
}
