/*
 * Exposes only read-only state and the load trigger, keeping the mutable flow hidden from the
 * sheet.
 */
package product.attributes

import app.productdetail.state.ProductDetailViewState
import kotlinx.coroutines.flow.StateFlow

internal interface ProductAttributesViewModelContract {
  val uiState: StateFlow<ProductDetailViewState>
  fun loadProductDetails()
}
