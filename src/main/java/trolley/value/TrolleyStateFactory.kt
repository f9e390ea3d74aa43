package trolley.value

import app.categorytabs2.CategoryTabsState
import category.state.CategoryTabsViewState
import com.alrato.sdk.domain.core.product.Price

/**
 * View state factory.
 */
class TrolleyStateFactory {

    /**
     * The initial [CategoryTabsViewState] instance.
     */
    fun empty(): CategoryTabsViewState =
        CategoryTabsViewState(tabsState = CategoryTabsState(false))

    /**
     * Builds a [CategoryTabsViewState] instance for an updated [trolleyValue].
     */
    fun forTrolleyValue(trolleyValue: Price) =
        empty().copy(trolleyValue = trolleyValue)
}
