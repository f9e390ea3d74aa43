package app.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.PrimaryScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.mapping.toProductListings
import com.alrato.groceries.features.home.fragments.HomeFragmentViewModel
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure
import theme.AppTheme
import ui.shared.ErrorScreen

/**
 * The home tab's product carousel: draws the view model's product carousel state. The title and,
 * when there is more than one, the tabs head the block; below them the loading placeholder, the
 * retry view or the row of pods. The pods report their product by id; the home screen works by
 * line number, so each callback is passed the pod's line number. Plus and minus go to the view
 * model. The row scrolls back to the start whenever another tab is selected.
 *
 * The home screen has no search entry and no deposit-charge screen inside the carousel, so
 * [onSearchClick] is not called from here and a deposit-charge tap does nothing. Pod images come
 * from the product's own image urls, so [imageUrlBuilder] is not needed by the pods.
 */
@Composable
internal fun ProductPodCarousel(
    viewModel: HomeFragmentViewModel,
    onProductClick: (lineNumber: String, productId: String, hasPromotion: Boolean, promotionDescription: String?, position: Int) -> Unit,
    onPersonaliseClick: (lineNumber: String, quantity: UiQuantity, position: Int) -> Unit,
    onSearchClick: (searchTerm: String, type: Int) -> Unit,
    onPromotionClick: (lineNumber: String, position: Int) -> Unit,
    onUnitChange: (lineNumber: String, unit: UnitOfMeasure, position: Int) -> Unit,
    onProductViewed: (lineNumber: String, position: Int, tabName: String?) -> Unit,
    onFavouriteClick: (lineNumber: String, position: Int) -> Unit,
    imageUrlBuilder: (baseUrl: String, width: Int, height: Int) -> String,
) {
    val state by viewModel.productCarouselState().collectAsStateWithLifecycle()
    if (!state.isVisible) return
    val pods = remember(state.products) { state.products.toProductListings() }
    val lineNumbers = remember(pods) { pods.associate { it.productId to it.lineNumber } }
    val lineNumber: (String) -> String = { productId -> lineNumbers[productId] ?: productId }
    val selectedTabIndex = state.tabs.indexOfFirst { it.id == state.selectedTabId }.coerceAtLeast(0)
    val tabName = state.tabs.getOrNull(selectedTabIndex)?.name
    Column(modifier = Modifier.fillMaxWidth()) {
        // The header is hidden while products load, so the loading view takes the whole block.
        if (!state.isLoading && state.title.isNotBlank()) {
            Text(
                text = state.title,
                modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp),
                color = AppTheme.colors.titleText,
                style = AppTheme.typography.titleMedium,
            )
        }
        if (state.tabs.size > 1) {
            PrimaryScrollableTabRow(selectedTabIndex = selectedTabIndex, edgePadding = 0.dp) {
                state.tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = index == selectedTabIndex,
                        onClick = {
                            viewModel.screenContext.screen?.let { viewModel.onProductCarouselTabSelected(tab.id, it) }
                        },
                        text = { Text(text = tab.name, style = AppTheme.typography.body) },
                    )
                }
            }
        }
        when {
            state.isLoading -> ProductCarouselLoadingView()
            state.isError -> ErrorScreen(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(max = 384.dp)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 22.dp),
                isNetworkError = false,
                onRetryClick = viewModel::retryProductCarousel,
            )
            else -> {
                val listState: LazyListState = remember(state.selectedTabId) { LazyListState() }
                ProductPodCarousel(
                    modifier = Modifier.fillMaxWidth(),
                    feed = pods,
                    listState = listState,
                    itemSpacing = 16.dp,
                    carouselContentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
                    onProductClick = { _, productId, hasPromotion, promotionDescription, position ->
                        onProductClick(lineNumber(productId), productId, hasPromotion, promotionDescription, position)
                    },
                    onPromotionClick = { promotion -> onPromotionClick(promotion.lineNumber, pods.indexOfFirst { it.lineNumber == promotion.lineNumber }) },
                    onPlusQuantityClick = { productId, _, position -> viewModel.onIncreaseQuantity(lineNumber(productId), position) },
                    onMinusQuantityClick = { productId, _, position -> viewModel.onDecreaseQuantity(lineNumber(productId), position) },
                    onUomClick = { productId, uom, position -> onUnitChange(lineNumber(productId), uom, position) },
                    onPersonalisedCakeClick = { productId, quantity, position ->
                        onPersonaliseClick(lineNumber(productId), quantity, position)
                    },
                    onDepositChargeClick = {},
                    onProductViewed = { productId, position -> onProductViewed(lineNumber(productId), position, tabName) },
                    onCarouselFavouriteClick = { productId, position -> onFavouriteClick(lineNumber(productId), position) },
                    showFavouriteButton = true,
                )
            }
        }
    }
}
