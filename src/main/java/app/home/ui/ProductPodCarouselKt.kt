/*
 * Renders a horizontal carousel of product cards in Compose, with optional category tabs above it.
 * ProductPodCarousel reads the view state and shows exactly one of four views: loading, empty,
 * error or the product list. It passes its callbacks down to ProductPodListScreen, which reports
 * each item as viewed when it is composed and builds one ProductPod per product. Each pod is a
 * fixed-width card laid out with ConstraintLayout. Its pieces are ConstraintLayoutScope extensions
 * that attach to references created in ProductPod. Two per-pod MutableState flags go to
 * QuantityButtons in the footer, and the title reads the same flags to pick its line height.
 */
package app.home.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.ProductBadge
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure
import com.alrato.groceries.shared.views.QuantityButtons
import app.persistent.PersistentList
import app.snackbar.helpers.appClickable
import app.promotion.navigation.PromotionData
import app.typography.ThemeAccess
import app.typography.AvenirNextFontFamily as appFontFamily
import theme.HubBackground as BadgeBackgroundColor
import theme.DividerColor
import theme.SurfaceColor as IconTintColor
import theme.SavingsHighlight as OfferTextColor
import theme.PrimaryContentColor as OverlayColor
import theme.SurfaceColor
import theme.TextPrimary as TextColorPrimary
import ui.productcarousel.ProductPodCarouselViewState
import ui.productcarousel.UiProductPod
import ui.productcarousel.UiProductPodCategoryTab as ProductPodCategoryTab
import ui.shared.TextLink as LinkText
import app.resources.textUnitResource
import home.productcarousel.ProductCarouselTabsColors
import androidx.compose.material3.ScrollableTabRow as GroupTabRow
import androidx.compose.material3.TabRowDefaults as GroupTabRowDefaults
import app.product.quantity.QuantityFormatter

/**
 * Assembles the carousel from the view state. The header is shown only once loading has finished.
 * The tab row appears whenever showTabs is set, in every content state. The plus and minus
 * callbacks are narrowed here: ProductPodListScreen passes a quantity, and this wrapper drops it
 * before calling the caller, which receives only product id and position. The viewed callback
 * gains the carousel title, so the caller learns which carousel produced each view event.
 */
@Composable
fun ProductPodCarousel(
    viewState: ProductPodCarouselViewState,
    productCarouselTabsColors: ProductCarouselTabsColors?,
    header: @Composable () -> Unit,
    onProductCarouselTabClick: (id: String) -> Unit,
    onProductClick: (productId: String, title: String, hasPromotion: Boolean, imageUrl: String, position: Int) -> Unit,
    onOfferClick: (PromotionData) -> Unit,
    onPlusQuantityClick: (productId: String, position: Int) -> Unit,
    onMinusQuantityClick: (productId: String, position: Int) -> Unit,
    onUomClick: (productId: String?, uom: UnitOfMeasure, position: Int) -> Unit,
    onAddPersonalisedCakeToTrolleyClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onDepositChargeClick: () -> Unit,
    onProductViewed: (productId: String, position: Int, carouselTitle: String?) -> Unit,
    onFavouriteClick: (productId: String, position: Int) -> Unit = { _, _ -> },
) {
    // When isVisible turns false, the content fades out and then leaves composition, and its
    // remembered scroll state goes with it.
    AnimatedVisibility(
        visible = viewState.isVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // The scroll position is reset whenever another tab is selected
        val lazyListState = rememberSaveable(viewState.selectedTabIndex, saver = LazyListState.Saver) {
            // A fresh state starts at the first item. The saver keeps the position across
            // recreation as long as the selected tab index stays the same.
            LazyListState()
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // While products load, the header is hidden and only the tabs and the loading view are
            // shown.
            if (!viewState.isLoadingProducts) {
                header()
            }
            if (viewState.showTabs) {
                // productCarouselTabsColors must be non-null whenever showTabs is true, because
                // the !! below throws otherwise.
                ProductPodCategories(
                    selectedIndex = viewState.selectedTabIndex,
                    tabs = viewState.productCategories,
                    colors = productCarouselTabsColors!!,
                    onTabClick = onProductCarouselTabClick
                )
            }
            when {
                // The branch order sets priority: loading beats empty, and empty beats error. A
                // state that is both empty and in error therefore shows the empty view.
                viewState.isLoadingProducts -> {
                    ProductCarouselLoadingView()
                }
                viewState.isProductsEmpty -> {
                    // The empty view names the selected tab, so the message refers to the category
                    // the user picked.
                    ProductCarouselEmptyTabView(tabName = viewState.selectedTabTitle)
                }
                viewState.hasError -> {
                    // The top gap depends on what sits above the error. With tabs shown it is
                    // 32dp, whatever the title. With no tabs but a title such as "Offers" it is
                    // 16dp. With neither it is 0dp.
                    val topPadding = if (viewState.showTabs) {
                        32.dp
                    } else if (!viewState.title.isNullOrEmpty()) {
                        16.dp
                    } else {
                        0.dp
                    }
                    // The error view is capped at 384dp tall. It gets 16dp side insets and a 22dp
                    // bottom gap, in addition to the top gap chosen above.
                    productPodCarouselErrorView(
                        viewState.errorMessage,
                        Modifier
                            .heightIn(max = 384.dp)
                            .padding(start = 16.dp, top = topPadding, end = 16.dp, bottom = 22.dp)
                    )
                }
                else -> {
                    // The list shares lazyListState with the tab logic above, so switching tabs
                    // hands the list a new state that starts at the first item.
                    ProductPodListScreen(
                        modifier = Modifier.padding(vertical = 8.dp),
                        products = viewState.productsToDisplay,
                        scrollState = lazyListState,
                        onProductClick = onProductClick,
                        onOfferClick = onOfferClick,
                        onPlusQuantityClick = { productId, _, position -> onPlusQuantityClick(productId, position) },
                        onMinusQuantityClick = { productId, _, position -> onMinusQuantityClick(productId, position) },
                        onUomClick = onUomClick,
                        onAddPersonalisedCakeToTrolleyClick = onAddPersonalisedCakeToTrolleyClick,
                        onDepositChargeClick = onDepositChargeClick,
                        onProductViewed = { productId, position ->
                            onProductViewed(productId, position, viewState.title)
                        },
                        onFavouriteClick = onFavouriteClick,
                    )
                }
            }
        }
    }
}

/**
 * Draws the category tabs as a scrollable row. edgePadding of 0dp lets the first tab start flush
 * with the row's start. Selection is fully controlled by the caller: clicking a tab only reports
 * its id, and the highlight moves when a new selectedIndex comes back in.
 */
@Composable
private fun ProductPodCategories(
    selectedIndex: Int,
    tabs: PersistentList<ProductPodCategoryTab>,
    colors: ProductCarouselTabsColors,
    onTabClick: (id: String) -> Unit
) {
    GroupTabRow(
        selectedTabIndex = selectedIndex,
        containerColor = colors.tabsBackgroundColor,
        edgePadding = 0.dp,
        indicator = { tabPositions ->
            if (selectedIndex < tabPositions.size) {
                // Reached only when selectedIndex has a measured tab position. For example, index
                // 2 with three tabs draws the bar, while index 3 would skip it, so
                // tabPositions[selectedIndex] cannot go out of range. The 16dp horizontal padding
                // makes the 3dp bar narrower than the tab.
                with(GroupTabRowDefaults) {
                    Indicator(
                        modifier = Modifier
                            .tabIndicatorOffset(tabPositions[selectedIndex])
                            .padding(horizontal = 16.dp),
                        height = 3.dp,
                        color = colors.tabsIndicatorColor,
                    )
                }
            }
        },
        divider = {
            HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp))
        },
        tabs = {
            tabs.forEachIndexed { index, tabsViewState ->
                val isTabSelected = selectedIndex == index
                // The click reports the tab's id, not its index. The caller maps it back to a
                // selection.
                Tab(
                    selected = isTabSelected,
                    onClick = { onTabClick(tabsViewState.id) },
                ) {
                    // The item receives the selection flag so that it, not the Tab, controls the
                    // title colour.
                    ProductPodCategoryItem(tabsViewState, isTabSelected, colors)
                }
            }
        }
    )
}

/**
 * Colours one tab title. Offer tabs use their own pair of normal and selected colours, and every
 * other tab uses the standard pair.
 */
@Composable
private fun ProductPodCategoryItem(
    data: ProductPodCategoryTab,
    isTabSelected: Boolean,
    colors: ProductCarouselTabsColors
) {
    // Picks the pair first and then the member, so an offer tab never falls back to the standard
    // colours.
    val (color, selectedColor) = if (data.isOffer) {
        colors.offerTabTitleColor to colors.offerTabSelectedTitleColor
    } else {
        colors.tabTitleColor to colors.tabTitleSelectedColor
    }
    // Animates between the two colours when selection changes, instead of switching at once.
    val textColor by animateColorAsState(if (isTabSelected) selectedColor else color)
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The 10dp vertical padding, together with the Row's 8dp top padding, sets the tab height
        // around the text.
        Text(
            text = data.title,
            modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
            color = textColor,
            style = ThemeAccess.typography.body,
        )
    }
}

/**
 * Public list used by the carousel and usable elsewhere. The caller owns scrollState, so it
 * decides when the position resets. The defaults give cards a 4dp elevation and 16dp insets on the
 * start, top and end, with 8dp at the bottom. Cards are spaced 16dp apart.
 */
@Composable
fun ProductPodListScreen(
    modifier: Modifier = Modifier,
    products: PersistentList<UiProductPod>,
    scrollState: LazyListState,
    maxElevation: Dp = 4.dp,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
    onProductClick: (productId: String, title: String, hasPromotion: Boolean, imageUrl: String, position: Int) -> Unit,
    onOfferClick: (PromotionData) -> Unit,
    onPlusQuantityClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onMinusQuantityClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onUomClick: (productId: String?, uom: UnitOfMeasure, position: Int) -> Unit,
    onAddPersonalisedCakeToTrolleyClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onDepositChargeClick: () -> Unit,
    onProductViewed: (productId: String, position: Int) -> Unit,
    onFavouriteClick: (productId: String, position: Int) -> Unit,
    isProductRemovalAllowed: Boolean = false,
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = scrollState,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The index passed to every callback is the item's place in products, counted from 0.
        itemsIndexed(products) { index, product ->
            LaunchedEffect(product.productId) {
                // Keyed on productId, so the event fires when the item enters composition and
                // again if a different product takes this slot. A LazyRow disposes items that
                // scroll out of view, so scrolling a pod back in reports it again.
                onProductViewed(product.productId, index)
            }
            // Each pod gets the same callbacks, plus its own index as the position.
            ProductPod(
                i = index,
                product = product,
                maxElevation = maxElevation,
                isProductRemovalAllowed = isProductRemovalAllowed,
                onProductClick = onProductClick,
                onOfferClick = onOfferClick,
                onPlusQuantityClick = onPlusQuantityClick,
                onMinusQuantityClick = onMinusQuantityClick,
                onUomClick = onUomClick,
                onAddPersonalisedCakeToTrolleyClick = onAddPersonalisedCakeToTrolleyClick,
                onDepositChargeClick = onDepositChargeClick,
                onFavouriteClick = onFavouriteClick
            )
        }
    }
}

/**
 * Builds one 145dp card. Whether the product is in the trolley drives two tweened alphas. When the
 * amount is above zero, for example 2, the quantity overlay fades to 1 and the image dims to 0.5.
 * When the amount is 0, the overlay fades to 0 and the image returns to 1. The two layout flags
 * are remembered per pod and start as false each time the pod enters composition.
 */
@Composable
private fun ProductPod(
    i: Int,
    product: UiProductPod,
    maxElevation: Dp,
    isProductRemovalAllowed: Boolean,
    modifier: Modifier = Modifier,
    onProductClick: (productId: String, title: String, hasPromotion: Boolean, imageUrl: String, position: Int) -> Unit,
    onOfferClick: (PromotionData) -> Unit,
    onPlusQuantityClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onMinusQuantityClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onUomClick: (productId: String?, uom: UnitOfMeasure, position: Int) -> Unit,
    onAddPersonalisedCakeToTrolleyClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onDepositChargeClick: () -> Unit,
    onFavouriteClick: (productId: String, position: Int) -> Unit,
) {
    val productQuantity = product.quantity
    // The image URL depends on the current Context and is computed again in ProductClickableArea
    // for the click payload.
    val imageUrl = product.getImageUrl(LocalContext.current)
    val alpha by animateFloatAsState(
        targetValue = if (productQuantity.amount > 0f) 1f else 0f,
        animationSpec = tween()
    )
    val uomAlpha by animateFloatAsState(
        targetValue = if (productQuantity.amount > 0f) 0.5f else 1f,
        animationSpec = tween()
    )
    // Handed to QuantityButtons and read by ProductTitle through shouldUseCompactLineHeight.
    val shouldShowEllipsis = remember { mutableStateOf(false) }
    val shouldDropUnits = remember { mutableStateOf(false) }
    // The test tag joins the title and the image URL with ". ", so two pods with the same title
    // still get different tags when their images differ.
    Card(
        modifier = modifier
            .width(145.dp)
            .semantics { testTag = product.title + ". " + imageUrl },
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = SurfaceColor),
        elevation = CardDefaults.cardElevation(defaultElevation = maxElevation),
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Seven references are created up front. The offer label creates its own, because it
            // exists only for products with a promotion.
            val (productClickableArea, productImage, productTitle, entertainingBadge, favouriteIcon,
                trolleyCounterAndIcon, footer) = createRefs()

            // The image receives uomAlpha, so it dims while the product is in the trolley.
            ProductImage(productImage, uomAlpha, imageUrl, product.marketingBadge)
            // The overlay is always composed and is hidden only by its alpha. Its pulse effect
            // therefore also runs for products that are not in the trolley.
            TrolleyOverlay(trolleyCounterAndIcon, alpha, productQuantity)
            // The badge is drawn over the bottom edge of the image.
            if (product.isEntertaining) {
                EntertainingBadge(entertainingBadge, productImage)
            }
            // The title is placed below the image. It is told whether an offer line is present,
            // because only then can it switch to the compact line height.
            ProductTitle(productTitle, productImage.bottom, shouldDropUnits, shouldShowEllipsis, product.hasPromotion(), product.title)
            if (product.hasPromotion()) {
                // The offer click copies the product's promotion fields into one PromotionData for
                // the caller.
                ProductOfferLabel(productImage, product.isRalteZoOffer, product.promotionDescription) {
                    onOfferClick(
                        PromotionData(
                            lineNumber = product.lineNumber,
                            promotionId = product.promotionId,
                            g2CategoryId = product.g2CategoryId,
                            promotionDescription = product.promotionDescription,
                            promotionExpiryDate = product.promotionExpiryDate,
                            promotionType = product.promotionTypeCode,
                        )
                    )
                }
            }
            // Composed after the image, title and overlay, with zIndex 5. It covers them and takes
            // taps anywhere from the card top down to the title's bottom.
            ProductClickableArea(productClickableArea, productTitle, product, i, onProductClick)
            // Also zIndex 5 but composed later, so it draws above the clickable area and takes
            // taps on the heart before the area does.
            FavouriteIcon(favouriteIcon, { onFavouriteClick(product.productId, i) }, product.isFavourite)
            // The footer sits at a fixed offset below the image, so the price and buttons line up
            // across pods whether or not an offer line is shown.
            Footer(
                footer,
                productImage,
                product,
                i,
                shouldShowEllipsis,
                shouldDropUnits,
                onPlusQuantityClick,
                onMinusQuantityClick,
                onUomClick,
                onAddPersonalisedCakeToTrolleyClick,
                onDepositChargeClick
            )
        }
    }
}

/**
 * Adds an empty Box that acts only as the product's tap target and accessibility node. It
 * stretches between the card's top, start and end and the bottom of the title. Its content
 * description is the title, and its click label comes from a string resource.
 */
@Composable
private fun ConstraintLayoutScope.ProductClickableArea(
    productClickableArea: ConstrainedLayoutReference,
    productTitle: ConstrainedLayoutReference,
    product: UiProductPod,
    i: Int,
    onProductClick: (productId: String, title: String, hasPromotion: Boolean, imageUrl: String, position: Int) -> Unit,
) {
    // Computed the same way as in ProductPod, so the click reports the same URL that the image
    // loads.
    val imageUrl = product.getImageUrl(LocalContext.current)
    Box(
        modifier = Modifier
            .zIndex(5f)
            .semantics { contentDescription = product.title }
            .appClickable(
                onClickLabel = stringResource(id = R.string.product_click_label),
                onClick = {
                    onProductClick(product.productId, product.title, product.hasPromotion(), imageUrl, i)
                }
            )
            .constrainAs(productClickableArea) {
                // Both dimensions fill the constraints, so the size comes from the links below
                // rather than from content, which the Box has none of.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(productTitle.bottom)
            }
    )
}

/**
 * Top image area. 16dp padding on each side of the 113dp image adds up to 145dp, the card width.
 * The alpha argument dims the image while the product is in the trolley. An optional marketing
 * badge is drawn over the image.
 */
@Composable
private fun ConstraintLayoutScope.ProductImage(
    productImage: ConstrainedLayoutReference,
    alpha: Float,
    imageUrl: String,
    badge: ProductBadge?,
) {
    Box(
        modifier = Modifier.constrainAs(productImage) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    ) {
        // Coil loads the URL asynchronously, crossfading from the placeholder once the image
        // arrives. A null content description keeps the image out of accessibility; the product
        // title is announced by the clickable area instead.
        Image(
            painter = rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(true)
                    .placeholder(2131231595)
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp, top = 6.dp, end = 16.dp)
                .size(113.dp)
                .alpha(alpha)
        )
        // Box stacks its children at the top start by default, so the badge sits over the image's
        // top-left corner. Its size and colours come from resource ids carried by the badge.
        if (badge != null) {
            val badgeTextSize = textUnitResource(badge.textSize)
            val badgeTextColor = colorResource(id = badge.textColor)
            Text(
                text = badge.label.asString(),
                modifier = Modifier
                    .background(colorResource(id = badge.backgroundColor))
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = badgeTextColor,
                style = ThemeAccess.typography.body.copy(fontSize = badgeTextSize),
            )
        }
    }
}

/**
 * Price and quantity controls. The Column is anchored 96dp below the image bottom: the title sits
 * 11dp below and the offer label 66dp below, so the footer clears both. A non-empty deposit charge
 * switches to the layout with a deposit link; null or empty uses the plain price layout.
 */
@Composable
private fun ConstraintLayoutScope.Footer(
    footer: ConstrainedLayoutReference,
    productImage: ConstrainedLayoutReference,
    product: UiProductPod,
    i: Int,
    shouldShowEllipsis: MutableState<Boolean>,
    shouldDropUnits: MutableState<Boolean>,
    onPlusQuantityClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onMinusQuantityClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onUomClick: (productId: String?, uom: UnitOfMeasure, position: Int) -> Unit,
    onAddPersonalisedCakeToTrolleyClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onDepositChargeClick: () -> Unit
) {
    val priceDetails = product.priceDetails
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp)
            .constrainAs(footer) {
                top.linkTo(productImage.bottom, 96.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HorizontalDivider(modifier = Modifier.padding(horizontal = 8.dp), color = DividerColor)
        val depositCharge = priceDetails.depositCharge
        // isNullOrEmpty treats an empty string the same as null, so the plain layout is used for
        // both.
        if (!depositCharge.isNullOrEmpty()) {
            PriceContentWithDepositCharge(
                priceDetails.price,
                priceDetails.priceTextColor,
                priceDetails.priceQualifier,
                priceDetails.isPriceEstimated,
                depositCharge,
                onDepositChargeClick = onDepositChargeClick
            )
        } else {
            PriceContent(
                priceDetails.price,
                priceDetails.priceTextColor,
                priceDetails.priceQualifier,
                priceDetails.isPriceEstimated
            )
        }
        // The two layout flags are passed in as MutableState, so QuantityButtons receives the same
        // state objects that the title reads.
        QuantityButtons(
            product.internalId,
            product.productId,
            product.quantity,
            product.hasConflicts,
            product.isSoldOut,
            product.showMultipleUnits,
            product.isEntertaining,
            shouldShowEllipsis,
            shouldDropUnits,
            i = i,
            onAddPersonalisedCakeToTrolleyClick = onAddPersonalisedCakeToTrolleyClick,
            onPlusClick = onPlusQuantityClick,
            onMinusClick = onMinusQuantityClick,
            onUomClick = onUomClick,
        )
    }
}

/**
 * Emits straight into the caller's Column without a wrapper, so its lines take that Column's
 * centring. The gaps are 9dp above the price, then either the qualifier row and 8dp below it, or a
 * single 24dp gap when there is no qualifier.
 */
@Composable
private fun PriceContent(priceText: String, priceTextColor: Color, qualifier: String?, isEstimated: Boolean) {
    Spacer(modifier = Modifier.height(9.dp))
    Text(
        text = priceText,
        modifier = Modifier.padding(horizontal = 8.dp),
        color = priceTextColor,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = appFontFamily,
        lineHeight = 20.sp,
    )
    if (qualifier != null) {
        Row(modifier = Modifier.padding(horizontal = 8.dp)) {
            // The estimate label goes before the qualifier and is shown only when a qualifier
            // exists. An estimated price with a null qualifier shows neither.
            if (isEstimated) {
                Text(
                    text = stringResource(id = R.string.product_estimate_display_price_default),
                    color = TextColorPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            // Limited to one line with an ellipsis, so a long qualifier cannot push the quantity
            // buttons down.
            Text(
                text = qualifier,
                color = TextColorPrimary,
                fontSize = 13.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                lineHeight = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    } else {
        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Price layout used when a deposit applies. The qualifier sits on the same row as the price, to
 * the right, not on a line below. This frees height for the deposit link underneath. Vertical gaps
 * are 6dp above, 1dp before the link and 8dp after it.
 */
@Composable
private fun PriceContentWithDepositCharge(
    priceText: String,
    priceTextColor: Color,
    qualifier: String?,
    isEstimated: Boolean,
    depositCharge: String,
    modifier: Modifier = Modifier,
    onDepositChargeClick: () -> Unit
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(6.dp))
        Row(
            modifier = Modifier.padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = priceText,
                color = priceTextColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily,
                lineHeight = 20.sp,
            )
            // The 4dp gap is added only when a qualifier follows, so a bare price has no trailing
            // space.
            if (qualifier != null) {
                Spacer(modifier = Modifier.width(4.dp))
                if (isEstimated) {
                    Text(
                        text = stringResource(id = R.string.product_estimate_display_price_default),
                        color = TextColorPrimary,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = appFontFamily,
                        lineHeight = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = qualifier,
                    color = TextColorPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        Spacer(modifier = Modifier.height(1.dp))
        // The deposit amount is inserted into a formatted string resource, and tapping the link
        // calls onDepositChargeClick with no arguments.
        LinkText(
            text = stringResource(id = R.string.product_deposit_charge, depositCharge),
            onClick = onDepositChargeClick,
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Promotion line shown 66dp below the image. The whole row is one tap target with its own click
 * label. When hasPromotionLabel is true, a 24dp card icon and a 6dp gap come before the text. The
 * text is one line and ends in an ellipsis if too long.
 */
@Composable
private fun ConstraintLayoutScope.ProductOfferLabel(
    productImage: ConstrainedLayoutReference,
    hasPromotionLabel: Boolean,
    formattedOfferText: String,
    onOfferClick: () -> Unit
) {
    // Created here rather than in ProductPod, because this label is composed only for products
    // with a promotion.
    val offerLabel = createRef()
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 2.dp)
            .appClickable(
                onClickLabel = stringResource(id = R.string.offer_click_label),
                onClick = onOfferClick
            )
            .constrainAs(offerLabel) {
                top.linkTo(productImage.bottom, 66.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (hasPromotionLabel) {
            Image(
                painter = painterResource(id = R.drawable.ic_my_alrato_card),
                contentDescription = null,
                modifier = Modifier.width(24.dp)
            )

            Spacer(modifier = Modifier.width(6.dp))
        }

        Text(
            text = formattedOfferText,
            color = OfferTextColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ThemeAccess.typography.caption,
        )
    }
}

// entertaining badge
@Composable
private fun ConstraintLayoutScope.EntertainingBadge(
    entertainingBadge: ConstrainedLayoutReference,
    productImage: ConstrainedLayoutReference,
) {
    // Spans exactly the image's width and rests on its bottom edge. The modifier order matters.
    // The outer 16dp horizontal padding is applied before the background, so the coloured band is
    // inset 16dp from each side. The 2dp vertical padding comes after the background, so it pads
    // inside the band.
    Text(
        text = stringResource(id = R.string.entertaining),
        modifier = Modifier
            .constrainAs(entertainingBadge) {
                width = Dimension.fillToConstraints
                height = Dimension.preferredWrapContent
                start.linkTo(productImage.start)
                end.linkTo(productImage.end)
                bottom.linkTo(productImage.bottom)
            }
            .padding(horizontal = 16.dp)
            .background(color = BadgeBackgroundColor)
            .padding(vertical = 2.dp),
        color = TextColorPrimary,
        textAlign = TextAlign.Center,
        style = ThemeAccess.typography.body,
    )
}

/**
 * Heart toggle placed 8dp from the card's top and start. The favourite state switches the icon,
 * its spoken description and its tint together, and the Button role makes it announced as a
 * button.
 */
@Composable
private fun ConstraintLayoutScope.FavouriteIcon(
    favouriteIcon: ConstrainedLayoutReference,
    onClick: () -> Unit,
    isFavourite: Boolean
) {
    Icon(
        painter = painterResource(id = if (isFavourite) R.drawable.ic_favourite_product_full else R.drawable.ic_favourite_product_empty),
        contentDescription = if (isFavourite) {
            stringResource(id = R.string.remove_from_favourites)
        } else {
            stringResource(id = R.string.add_to_favourites)
        },
        modifier = Modifier
            .zIndex(5f)
            .constrainAs(favouriteIcon) {
                // It shares the top-start corner with the image's marketing badge. The higher
                // zIndex keeps the heart on top.
                top.linkTo(parent.top, 8.dp)
                start.linkTo(parent.start, 8.dp)
            }
            .size(20.dp)
            .appClickable(onClick = onClick)
            .semantics { role = Role.Button },
        tint = colorResource(id = if (isFavourite) R.color.wSuccessGreen else R.color.wSquidInk)
    )
}

/**
 * Centred title of at most two lines, ending in an ellipsis, placed 11dp below topAnchor. The
 * compact 17sp line height is used only when an offer line is present and both layout flags are
 * true. For example, with an offer, dropped units and no ellipsis, the theme's normal line height
 * is kept.
 */
@Composable
private fun ConstraintLayoutScope.ProductTitle(
    productTitle: ConstrainedLayoutReference,
    topAnchor: ConstraintLayoutBaseScope.HorizontalAnchor,
    shouldDropUnits: MutableState<Boolean>,
    shouldShowEllipsis: MutableState<Boolean>,
    hasOfferText: Boolean,
    title: String,
) {
    val titleStyle = ThemeAccess.typography.body
    // A tighter line height leaves room for the quantity buttons when they are squeezed
    val style = titleStyle.copy(
        lineHeight = if (hasOfferText && shouldUseCompactLineHeight(shouldDropUnits, shouldShowEllipsis)) {
            17.sp
        } else {
            titleStyle.lineHeight
        }
    )
    Text(
        text = title,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .constrainAs(productTitle) {
                top.linkTo(topAnchor, 11.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
        color = TextColorPrimary,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = style,
    )
}

/**
 * Reads both values during ProductTitle's composition, so a change to either flag recomposes the
 * title.
 */
private fun shouldUseCompactLineHeight(
    shouldDropUnits: MutableState<Boolean>,
    shouldShowEllipsis: MutableState<Boolean>
): Boolean {
    return shouldDropUnits.value && shouldShowEllipsis.value
}

/**
 * Round quantity badge in the card's top-end corner, 8dp from each edge. Each pulse scales from 1
 * to 1.2 and back, 300ms each way. At the peak the circle grows from 50dp to 60dp and the text
 * padding from 10dp to 12dp. The effect also runs on first composition. If the amount changes
 * mid-pulse, the old pulse is cancelled and a new one starts from the current scale.
 */
@Composable
private fun ConstraintLayoutScope.TrolleyOverlay(
    quantity: ConstrainedLayoutReference,
    alpha: Float,
    quantityToDisplay: UiQuantity
) {
    val scaleAnimation = remember { Animatable(1f) }
    // Pulse the overlay whenever the quantity changes
    LaunchedEffect(quantityToDisplay.amount) {
        scaleAnimation.animateTo(1.2f, tween(300))
        scaleAnimation.animateTo(1f, tween(300))
    }
    // Centred text gets no padding. Otherwise the text sits at the top, with padding that grows
    // and shrinks with the pulse, leaving the middle free for the trolley icon.
    val (textAlignment, textPadding) = if (quantityToDisplay.isTextCentered) {
        Alignment.Center to 0.dp
    } else {
        Alignment.TopCenter to 10.dp * scaleAnimation.value
    }
    // With zIndex 1 the badge draws above the image but below the clickable area, so taps on it
    // open the product. The alpha fades the whole circle, text and icon together.
    Box(
        modifier = Modifier
            .size(50.dp * scaleAnimation.value)
            .alpha(alpha)
            .clip(CircleShape)
            .background(OverlayColor)
            .zIndex(1f)
            .constrainAs(quantity) {
                top.linkTo(parent.top, 8.dp)
                end.linkTo(parent.end, 8.dp)
            }
    ) {
        // The amount and its unit of measure are formatted with the current Context before
        // display. The tight 9sp line height keeps the text compact inside the circle.
        Text(
            text = QuantityFormatter.formatMeasure(LocalContext.current, quantityToDisplay.unitsOfMeasure, quantityToDisplay.amount),
            modifier = Modifier
                .align(textAlignment)
                .padding(textPadding)
                .scale(scaleAnimation.value),
            color = SurfaceColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = appFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 9.sp,
        )
        // Centred in the circle and pulsing with the same scale as the text.
        if (quantityToDisplay.showTrolleyIcon) {
            Icon(
                painter = painterResource(id = R.drawable.ic_trolley),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.Center)
                    .scale(scaleAnimation.value),
                tint = IconTintColor
            )
        }
    }
}
