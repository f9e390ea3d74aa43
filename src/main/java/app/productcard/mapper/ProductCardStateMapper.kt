/*
 * Builds the product card's states: it wraps loaded trolley item details or an error in a UiState,
 * then maps that UiState and the trolley total into a ProductViewState. Every mapped state follows
 * the same toolbar rules: the trolley is hidden in simplified mode, and search shows only when the
 * card is not simplified and bottom navigation is off. Content becomes a trolley item through
 * TrolleyItemMapper, which also receives the local quantity change, the text truncator and the
 * wine promotion toggle.
 */
package app.productcard.mapper

import app.button.UiState
import app.featuretoggle.FeatureToggleHelper
import app.mapping.displayPrice
import app.product.ProductContentState
import app.product.ProductData
import app.product.ProductToolbarViewState
import app.product.ProductViewState
import app.caldetia.errors.CaldeTiaError
import app.text.TextTruncator
import app.trolley.mapper.TrolleyItemMapper
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.domain.core.product.Quantity
import toolbar.TrolleyToolbarButtonState

internal class ProductCardStateMapper(
    private val htmlHelper: TextTruncator,
    private val featureToggleHelper: FeatureToggleHelper
) {
    /**
     * localQuantity may be null; it is stored in ProductData alongside the details.
     */
    fun toSuccessState(
        trolleyItemDetails: CachedTrolleyItemDetails,
        localQuantity: Quantity?
    ): UiState<ProductData> =
        UiState.Content(ProductData(trolleyItemDetails, localQuantity))

    fun toErrorState(errorType: CaldeTiaError): UiState.Error<ProductData> =
        UiState.Error(errorType)

    /**
     * This is the state before any data arrives: content is Loading, search is always hidden, and
     * the trolley button keeps the toolbar's default rather than a total.
     */
    fun emptyState(
        isSimplified: Boolean
    ) = ProductViewState(
        toolbarState = ProductToolbarViewState(
            showSearch = false,
            showTrolley = !isSimplified
        ),
        contentState = ProductContentState.Loading
    )

    fun loadingState() = UiState.Loading<ProductData>()

    /**
     * A zero trolley value hides the amount but still gets a formatted label.
     */
    private fun toTrolleyButtonState(
        trolleyValue: Price
    ): TrolleyToolbarButtonState =
        TrolleyToolbarButtonState(
            amount = trolleyValue.displayPrice(),
            showAmount = !trolleyValue.isZero()
        )

    fun toViewState(
        contentState: UiState<ProductData>,
        isSimplified: Boolean,
        trolleyValue: Price
    ): ProductViewState {
        // Read on every call, so a toggle change shows on the next mapping.
        val isBottomNavigationEnabled = featureToggleHelper.isBottomNavigationEnabled
        return when (contentState) {
            is UiState.Content -> {
                val contentData = contentState.content
                val trolleyItemDetails = contentData.trolleyItemDetails
                val itemData =
                    TrolleyItemMapper.toTrolleyItem(trolleyItemDetails, contentData.localQuantityChange, htmlHelper, featureToggleHelper.isWinePromotionEnabled)

                ProductViewState(
                    toolbarState = ProductToolbarViewState(
                        trolleyButton = toTrolleyButtonState(trolleyValue),
                        isFavourite = trolleyItemDetails.isFavourite,
                        showSearch = isSimplified.not() && isBottomNavigationEnabled.not(),
                        showTrolley = isSimplified.not()
                    ),
                    contentState = ProductContentState.Content(itemData)
                )
            }
            is UiState.Error -> ProductViewState(
                toolbarState = ProductToolbarViewState(
                    trolleyButton = toTrolleyButtonState(trolleyValue),
                    showSearch = isSimplified.not() && isBottomNavigationEnabled.not(),
                    showTrolley = isSimplified.not()
                ),
                contentState = ProductContentState.Error(
                    errorType = contentState.errorType
                )
            )
            is UiState.Loading -> ProductViewState(
                toolbarState = ProductToolbarViewState(
                    trolleyButton = toTrolleyButtonState(trolleyValue),
                    showSearch = isSimplified.not() && isBottomNavigationEnabled.not(),
                    showTrolley = isSimplified.not()
                ),
                contentState = ProductContentState.Loading
            )
        }
    }
}
