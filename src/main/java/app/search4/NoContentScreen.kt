/*
 * Draws the search empty state: an icon, a message with bold-tag formatting and, beneath them,
 * either a trending-products carousel or a shimmering skeleton of it. NoContentScreen reads two
 * flags from SearchScreen.Empty to pick both the layout and which of the other two composables to
 * show. TrendingCarousel sends the "view all" tap and every product pod action to the
 * ProductLineListener it is given. No state is kept here apart from the remembered scroll and list
 * positions.
 */
package app.search4

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alrato.groceries.R
import app.typography.AlratoTheme
import app.typography.ColorTokens.colorAUpper
import app.typography.ColorTokens.colorULower
import app.typography.ColorTokens.colorXLower
import productlist.ProductLineListener
import app.snackbar.helpers.clickableWithoutRipple as customClickable
import app.home.ui.ProductPodsLazyRow
import app.home.ui.ProductPodCarousel as productPodList
import app.bindingadapters.formatBoldTags
import search.screen.SearchScreen
import ui.shared.ShimmerContainer
import ui.shared.SkeletonRow
import app.datetime.toUpperCaseUk

@Composable
fun NoContentScreen(
    message: String,
    iconResource: Int,
    iconSize: Int,
    emptyMessageStyle: TextStyle,
    viewState: SearchScreen.Empty,
    carouselInteractionListener: ProductLineListener,
) {
    // True when either flag is set. For example, hasTrendingProducts = false with
    // isTrendingCarouselShown = true still gives true, so the layout switches to the top-aligned,
    // scrolling form while the skeleton shows.
    val showTrendingCarousel = viewState.hasTrendingProducts || viewState.isTrendingCarouselShown
    Surface(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // With a carousel, the content is stacked from the top with 45dp above and 70dp below, and
        // it scrolls vertically. Without one, the column does not scroll and Arrangement.Center
        // centres the icon and message.
        Column(
            modifier = if (showTrendingCarousel) Modifier
                .fillMaxWidth()
                .padding(top = 45.dp, bottom = 70.dp)
                .verticalScroll(rememberScrollState())
            else
                Modifier.fillMaxWidth(),
            verticalArrangement = if (showTrendingCarousel) Arrangement.Top else Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // iconSize goes through dimensionResource, so callers must pass a dimen resource id,
            // not a size in dp.
            Icon(
                painter = painterResource(id = iconResource),
                contentDescription = "",
                modifier = Modifier
                    .size(dimensionResource(iconSize))
                    .testTag("searchIcon"),
                tint = colorXLower
            )

            // The message is rendered with two weights of the same base style
            val messageSpanStyle = emptyMessageStyle.toSpanStyle()
            // The span styles from formatBoldTags override only the font weight. Tagged parts get
            // Medium and the rest get Normal. The other attributes still come from
            // emptyMessageStyle, which is also passed as the base style.
            Text(
                text = formatBoldTags(
                    message,
                    defaultSpanStyle = messageSpanStyle.copy(fontWeight = FontWeight.Normal),
                    boldSpanStyle = messageSpanStyle.copy(fontWeight = FontWeight.Medium)
                ),
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 45.dp)
                    .testTag("noContentMessage"),
                color = colorULower,
                textAlign = TextAlign.Center,
                style = emptyMessageStyle
            )

            // Order matters. If both flags are true, the loading view wins over the real carousel.
            // If neither is true, nothing is added and only the icon and message show.
            when {
                viewState.isTrendingCarouselShown -> TrendingCarouselLoadingView()
                viewState.hasTrendingProducts -> TrendingCarousel(
                    viewState,
                    carouselInteractionListener
                )
            }
        }
    }
}

/**
 * Renders a header row and a horizontal product carousel on the colorAUpper background. The header
 * has the localised title passed through toUpperCaseUk and a "view all" link. The carousel's items
 * come straight from viewState.elementList.products.
 */
@Composable
fun TrendingCarousel(
    viewState: SearchScreen.Empty,
    listener: ProductLineListener
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorAUpper),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(id = R.string.search_no_results_trending_carousel_title)
                    .toUpperCaseUk(),
                color = colorULower,
                letterSpacing = 2.sp,
                textAlign = TextAlign.Center,
                style = AlratoTheme.typography.titleMedium
            )
            // The link uses clickableWithoutRipple, imported as customClickable. Role.Button gives
            // it button semantics for accessibility. A tap calls
            // listener.onViewAllRecommendedClicked.
            Text(
                modifier = Modifier.customClickable(
                    role = Role.Button,
                    onClick = listener::onViewAllRecommendedClicked
                ),
                text = stringResource(id = R.string.action_view_all),
                color = colorULower,
                textAlign = TextAlign.Center,
                style = AlratoTheme.typography.titleMedium
            )
        }
        // productPodList is ProductPodCarousel under an import alias. Each pod callback is a
        // method reference on the same listener, so this composable handles no events itself.
        // rememberLazyListState keeps the carousel's scroll position across recompositions.
        productPodList(
            modifier = Modifier
                .testTag("trendingCarousel")
                .fillMaxSize(),
            feed = viewState.elementList.products,
            listState = rememberLazyListState(),
            itemSpacing = 0.dp,
            carouselContentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp),
            onProductClick = listener::onProductClicked,
            onPromotionClick = listener::onPromotionClicked,
            onPlusQuantityClick = listener::onPlusQuantityClicked,
            onMinusQuantityClick = listener::onMinusQuantityClicked,
            onUomClick = listener::onUomClicked,
            onPersonalisedCakeClick = listener::openPersonalisedCakeBottomSheet,
            onDepositChargeClick = listener::onDepositChargeClicked,
            onProductViewed = listener::onProductViewed,
            onCarouselFavouriteClick = listener::onCarouselFavouriteClicked,
            showFavouriteButton = true,
        )
    }
}

/**
 * Mirrors the layout of TrendingCarousel so that the switch from loading to loaded moves little on
 * screen. The whole block sits inside ShimmerContainer. The optional modifier applies only to the
 * outer column.
 */
@Composable
fun TrendingCarouselLoadingView(modifier: Modifier = Modifier) {
    ShimmerContainer {
        Column(
            modifier = modifier
                .background(colorAUpper),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp, start = 16.dp, end = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The 85dp and 45dp bars sit where the title and the "view all" link appear in the
                // loaded header. SpaceBetween pushes them to opposite edges, matching the real
                // row.
                SkeletonRow(
                    modifier = Modifier
                        .size(width = 85.dp, height = 20.dp)
                )
                SkeletonRow(
                    modifier = Modifier
                        .size(width = 45.dp, height = 20.dp)
                )
            }

            // The product row skeleton comes from ProductPodsLazyRow, here always called with
            // true.
            ProductPodsLazyRow(true)
        }
    }
}
