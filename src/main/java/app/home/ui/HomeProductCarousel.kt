/*
 * Renders the home screen's product carousel in one of two forms, picked by which nested view
 * state in HomeProductCarouselViewState is non-null: a tabbed carousel or a single-list "new
 * products" carousel. productCarousel takes all user-action callbacks and passes them to one of
 * two private draw functions. Those functions hand off to the shared productPodCarousel and
 * productPodList composables. Where a shared component's callback arity differs from the caller's,
 * a small adapter lambda is built here: the plus and minus callbacks drop their middle argument,
 * and the product-viewed callback gets a null third argument.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.datetime.toUpperCaseUk
import app.promotion.navigation.PromotionData
import app.typography.ColorTokens
import app.typography.ThemeAccess
import app.ui.theme.Text
import app.ui.visibility.onVisibleFraction
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure
import com.alrato.ui.utils.StringContent
import home.productcarousel.HomeProductCarouselViewState
import home.productcarousel.NewProductCarouselViewState
import home.productcarousel.productCarouselTabsStyle
import ui.productcarousel.ProductPodCarouselViewState

@Composable
fun productCarousel(
    viewState: HomeProductCarouselViewState,
    onProductCarouselTabClick: (String) -> Unit,
    onProductClick: (String, String, Boolean, String, Int) -> Unit,
    onOfferClick: (PromotionData) -> Unit,
    onPlusQuantityClick: (String, Int) -> Unit,
    onMinusQuantityClick: (String, Int) -> Unit,
    onUomClick: (String, UnitOfMeasure, Int) -> Unit,
    onAddPersonalisedCakeToTrolleyClick: (String, UiQuantity, Int) -> Unit,
    onDepositChargeClick: () -> Unit,
    onProductCarouselViewed: () -> Unit,
    onProductViewed: (String, Int, String?) -> Unit,
    onFavouriteClick: (String, Int) -> Unit
) {
    // run lets the when branches read the state's carousel properties without a viewState prefix.
    viewState.run {
        // The tabs state is checked first, so it wins if both states are non-null. If both are
        // null, nothing is composed.
        when {
            // The tabbed path receives neither onProductCarouselViewed nor onFavouriteClick, so
            // those two callbacks only matter for the new-products carousel.
            tabsProductCarouselViewState != null -> drawTabsProductCarousel(
                viewState = tabsProductCarouselViewState,
                onProductCarouselTabClick = onProductCarouselTabClick,
                onProductClick = onProductClick,
                onOfferClick = onOfferClick,
                onPlusQuantityClick = onPlusQuantityClick,
                onMinusQuantityClick = onMinusQuantityClick,
                onUomClick = onUomClick,
                onAddPersonalisedCakeToTrolleyClick = onAddPersonalisedCakeToTrolleyClick,
                onDepositChargeClick = onDepositChargeClick,
                onProductViewed = onProductViewed
            )
            newProductCarouselViewState != null -> drawNewProductsCarousel(
                viewState = newProductCarouselViewState,
                onProductClick = onProductClick,
                onOfferClick = onOfferClick,
                onPlusQuantityClick = onPlusQuantityClick,
                onMinusQuantityClick = onMinusQuantityClick,
                onUomClick = onUomClick,
                onAddPersonalisedCakeToTrolleyClick = onAddPersonalisedCakeToTrolleyClick,
                onDepositChargeClick = onDepositChargeClick,
                onProductCarouselViewed = onProductCarouselViewed,
                onProductViewed = onProductViewed,
                onFavouriteClick = onFavouriteClick
            )
        }
    }

}

/**
 * Draws a one-line header, truncated with an ellipsis, with its text passed through toUpperCaseUk.
 * The padding is uneven: 16dp at the start and 20dp at the end.
 */
@Composable
private fun drawHeader(content: StringContent, textColor: Color) {
    Text(
        modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 20.dp)
            .testTag("carouselHeader"),
        text = content.asString().toUpperCaseUk(),
        style = ThemeAccess.typography.titleSmall,
        color = textColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

/**
 * The whole carousel sits inside AnimatedVisibility, so flipping isVisible fades the block in or
 * out rather than swapping it abruptly.
 */
@Composable
private fun drawNewProductsCarousel(
    viewState: NewProductCarouselViewState,
    onProductClick: (String, String, Boolean, String, Int) -> Unit,
    onOfferClick: (PromotionData) -> Unit,
    onPlusQuantityClick: (String, Int) -> Unit,
    onMinusQuantityClick: (String, Int) -> Unit,
    onUomClick: (String, UnitOfMeasure, Int) -> Unit,
    onAddPersonalisedCakeToTrolleyClick: (String, UiQuantity, Int) -> Unit,
    onDepositChargeClick: () -> Unit,
    onProductCarouselViewed: () -> Unit,
    onProductViewed: (String, Int, String?) -> Unit,
    onFavouriteClick: (String, Int) -> Unit
) = AnimatedVisibility(
    visible = viewState.isVisible,
    enter = fadeIn(),
    exit = fadeOut()
) {
    // The list state is created before the when, so it survives a switch from loading to loaded.
    // It lives inside the AnimatedVisibility content, though, so it is discarded once a fade-out
    // finishes, and the scroll position starts fresh the next time the carousel is shown.
    val lazyListState = rememberLazyListState()
    // The bottom padding comes before background in the modifier chain. That leaves the 16dp gap
    // below the carousel outside the coloured area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .background(viewState.content.backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Loading takes priority over hasProducts. When neither is true, the column composes no
        // children and only its bottom padding takes up space.
        when {
            viewState.isLoading -> ProductPodsLoadingView(
                modifier = Modifier.padding(bottom = 8.dp),
                isCarousel = true
            )

            viewState.hasProducts -> {
                // content.text must be non-null whenever hasProducts is true, otherwise the !!
                // throws a NullPointerException during composition.
                drawHeader(
                    content = viewState.content.text!!,
                    textColor = viewState.content.textColor
                )

                // onVisibleFraction wires carousel visibility to onProductCarouselViewed. In the
                // adapters, the list's plus and minus callbacks supply three values and the middle
                // one is thrown away. The product-viewed callback is widened with a null third
                // argument, because this carousel has no value to report there.
                productPodList(
                    modifier = Modifier
                        .onVisibleFraction { onProductCarouselViewed() }
                        .padding(
                            top = 6.dp,
                            bottom = 18.dp,
                        ),
                    listState = lazyListState,
                    productsToDisplay = viewState.productsToDisplay,
                    onProductClick = onProductClick,
                    onOfferClick = onOfferClick,
                    onPlusQuantityClick = { lineNumber, _, index ->
                        onPlusQuantityClick(lineNumber, index)
                    },
                    onMinusQuantityClick = { lineNumber, _, index ->
                        onMinusQuantityClick(lineNumber, index)
                    },
                    onUomClick = onUomClick,
                    onAddPersonalisedCakeToTrolleyClick = onAddPersonalisedCakeToTrolleyClick,
                    onDepositChargeClick = onDepositChargeClick,
                    onProductViewed = { lineNumber, index ->
                        onProductViewed(lineNumber, index, null)
                    },
                    onFavouriteClick = onFavouriteClick,
                    showFavouriteIcon = true
                )
            }
        }
    }
}

/**
 * Draws the tabbed carousel through productPodCarousel, passing the caller's callbacks straight
 * through with no adaptation. Tab styling comes from productCarouselTabsStyle. Unlike the
 * new-products variant, there is no visibility animation or loading branch here.
 */
@Composable
private fun drawTabsProductCarousel(
    viewState: ProductPodCarouselViewState,
    onProductCarouselTabClick: (String) -> Unit,
    onProductClick: (String, String, Boolean, String, Int) -> Unit,
    onOfferClick: (PromotionData) -> Unit,
    onPlusQuantityClick: (String, Int) -> Unit,
    onMinusQuantityClick: (String, Int) -> Unit,
    onUomClick: (String, UnitOfMeasure, Int) -> Unit,
    onAddPersonalisedCakeToTrolleyClick: (String, UiQuantity, Int) -> Unit,
    onDepositChargeClick: () -> Unit,
    onProductViewed: (String, Int, String?) -> Unit
) {
    productPodCarousel(
        viewState = viewState,
        tabsColors = productCarouselTabsStyle(),
        tabsTitle = {
            viewState.title?.text?.run {
                Text(
                    text = asString(),
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                    color = ColorTokens.titleText,
                    style = ThemeAccess.typography.titleMedium
                )
            }
        },
        onTabClick = onProductCarouselTabClick,
        onProductClick = onProductClick,
        onOfferClick = onOfferClick,
        onPlusQuantityClick = onPlusQuantityClick,
        onMinusQuantityClick = onMinusQuantityClick,
        onUomClick = onUomClick,
        onAddPersonalisedCakeToTrolleyClick = onAddPersonalisedCakeToTrolleyClick,
        onDepositChargeClick = onDepositChargeClick,
        onProductViewed = onProductViewed
    )
    // A fixed 24dp gap follows the tabbed carousel, outside the productPodCarousel call, so it is
    // added even when the carousel itself shows no title.
    Spacer(modifier = Modifier.height(24.dp))
}
