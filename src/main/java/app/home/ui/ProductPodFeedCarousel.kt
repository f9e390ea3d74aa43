/*
 * Draws a horizontally scrolling row of product cards from a ready list. ProductPodCarousel lays
 * out the LazyRow and reports each pod as viewed, FeedProductPod draws one card, and
 * FeedPodTrolleyControls draws the add button or quantity stepper under it. Nothing here holds
 * state: every tap goes straight to the caller's callbacks with the pod's product id and its index
 * in feed, and quantity taps also carry the pod's current quantity. The caller owns the
 * LazyListState, so the caller decides when the scroll position resets.
 */
package app.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.promotion.navigation.PromotionData
import app.snackbar.helpers.clickableWithoutRipple
import coil.compose.rememberAsyncImagePainter
import com.alrato.groceries.R
import com.alrato.groceries.shared.models.product.UiQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure
import theme.AppTheme
import theme.SurfaceColor
import ui.productcarousel.UiProductPod

/**
 * A horizontal row of product pods fed with a ready list of products (the recommendations row of a
 * product list). Every position passed to a callback is the pod's index in feed. A pod reports
 * itself viewed once when it enters composition.
 */
@Composable
fun ProductPodCarousel(
    modifier: Modifier = Modifier,
    feed: List<UiProductPod>,
    listState: LazyListState,
    itemSpacing: Dp,
    carouselContentPadding: PaddingValues,
    onProductClick: (title: String, productId: String, hasPromotion: Boolean, promotionDescription: String?, position: Int) -> Unit,
    onPromotionClick: (PromotionData) -> Unit,
    onPlusQuantityClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onMinusQuantityClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onUomClick: (productId: String, uom: UnitOfMeasure, position: Int) -> Unit,
    onPersonalisedCakeClick: (productId: String, quantity: UiQuantity, position: Int) -> Unit,
    onDepositChargeClick: () -> Unit,
    onProductViewed: (productId: String, position: Int) -> Unit,
    onCarouselFavouriteClick: (productId: String, position: Int) -> Unit,
    showFavouriteButton: Boolean,
) {
    // Spacing, padding and scroll state all come from the caller. With 16dp spacing, two
    // neighbouring 145dp pods sit 16dp apart, and the content padding lies outside the first and
    // last pod.
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = carouselContentPadding,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing),
    ) {
        // Items carry no key, so each slot is tied to its position in feed rather than to a
        // product.
        itemsIndexed(feed) { index, pod ->
            LaunchedEffect(pod.productId) {
                // The effect is keyed on productId only. It runs when the slot enters composition,
                // and again when another product lands at that index. It also runs again after the
                // pod scrolls out of the row and back, because the lazy row can dispose pods that
                // leave the view.
                onProductViewed(pod.productId, index)
            }
            FeedProductPod(
                pod = pod,
                index = index,
                showFavouriteButton = showFavouriteButton,
                onProductClick = onProductClick,
                onPromotionClick = onPromotionClick,
                onPlusQuantityClick = onPlusQuantityClick,
                onMinusQuantityClick = onMinusQuantityClick,
                onUomClick = onUomClick,
                onPersonalisedCakeClick = onPersonalisedCakeClick,
                onDepositChargeClick = onDepositChargeClick,
                onCarouselFavouriteClick = onCarouselFavouriteClick,
            )
        }
    }
}

/**
 * One 145dp-wide pod: image with the favourite toggle, title, offer, price and the trolley
 * controls. A sold-out pod is dimmed and has no trolley controls.
 */
@Composable
private fun FeedProductPod(
    pod: UiProductPod,
    index: Int,
    showFavouriteButton: Boolean,
    onProductClick: (String, String, Boolean, String?, Int) -> Unit,
    onPromotionClick: (PromotionData) -> Unit,
    onPlusQuantityClick: (String, UiQuantity, Int) -> Unit,
    onMinusQuantityClick: (String, UiQuantity, Int) -> Unit,
    onUomClick: (String, UnitOfMeasure, Int) -> Unit,
    onPersonalisedCakeClick: (String, UiQuantity, Int) -> Unit,
    onDepositChargeClick: () -> Unit,
    onCarouselFavouriteClick: (String, Int) -> Unit,
) {
    val context = LocalContext.current
    // The fixed 145dp width, less 8dp of inner padding on each side, leaves 129dp for the image,
    // texts and buttons.
    Card(
        modifier = Modifier.width(145.dp),
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = SurfaceColor),
    ) {
        // The alpha applies to the whole column, so a sold-out pod dims its image, favourite icon,
        // texts and price together to half opacity.
        Column(
            modifier = Modifier
                .padding(8.dp)
                .alpha(if (pod.isSoldOut) 0.5f else 1f),
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The image and the title both open the product with the same five values, so
                // either tap target behaves the same way.
                Image(
                    painter = rememberAsyncImagePainter(pod.getImageUrl(context)),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(110.dp)
                        .clickableWithoutRipple(role = Role.Button) {
                            onProductClick(pod.title, pod.productId, pod.hasPromotion(), pod.promotionDescription, index)
                        },
                )
                // The toggle is layered over the image's top-end corner inside the Box. Its spoken
                // description names the action a tap would perform: remove when the pod is already
                // a favourite, add otherwise.
                if (showFavouriteButton) {
                    val description = stringResource(
                        if (pod.isFavourite) R.string.remove_from_favourites else R.string.add_to_favourites,
                    )
                    Image(
                        painter = painterResource(
                            if (pod.isFavourite) R.drawable.ic_favourite_product_full else R.drawable.ic_favourite_product_empty,
                        ),
                        contentDescription = description,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(32.dp)
                            .clickableWithoutRipple(role = Role.Button) {
                                // The favourite state is not changed here; the caller must update
                                // pod.isFavourite for the icon to switch.
                                onCarouselFavouriteClick(pod.productId, index)
                            },
                    )
                }
            }
            Text(
                text = pod.title,
                style = AppTheme.typography.bodySmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .clickableWithoutRipple(role = Role.Button) {
                        onProductClick(pod.title, pod.productId, pod.hasPromotion(), pod.promotionDescription, index)
                    },
            )
            // Promotion text appears only when hasPromotion() is true, and it takes the price text
            // colour.
            if (pod.hasPromotion()) {
                Text(
                    text = pod.promotionDescription,
                    style = AppTheme.typography.smallLabel,
                    color = pod.priceDetails.priceTextColor,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clickableWithoutRipple(role = Role.Button) {
                            // The tap hands over the pod's line number, not its product id, along
                            // with the promotion fields; promotionTypeCode is passed as
                            // promotionType.
                            onPromotionClick(
                                PromotionData(
                                    lineNumber = pod.lineNumber,
                                    promotionId = pod.promotionId,
                                    g2CategoryId = pod.g2CategoryId,
                                    promotionDescription = pod.promotionDescription,
                                    promotionExpiryDate = pod.promotionExpiryDate,
                                    promotionType = pod.promotionTypeCode,
                                ),
                            )
                        },
                )
            }
            // Bottom alignment keeps the smaller qualifier caption level with the foot of the
            // price text.
            Row(
                modifier = Modifier.padding(top = 4.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                Text(
                    text = pod.priceDetails.price,
                    style = AppTheme.typography.labelStrong,
                    color = pod.priceDetails.priceTextColor,
                )
                // hasPriceQualifier guards this text, but priceQualifier can still be null, and
                // then an empty caption is drawn.
                if (pod.priceDetails.hasPriceQualifier) {
                    Text(
                        text = pod.priceDetails.priceQualifier.orEmpty(),
                        style = AppTheme.typography.caption,
                        modifier = Modifier.padding(start = 4.dp),
                    )
                }
            }
            // The deposit line shows only when depositCharge is non-null, with the charge placed
            // into the product_deposit_charge string. Its tap calls onDepositChargeClick with no
            // pod or index.
            pod.priceDetails.depositCharge?.let { charge ->
                Text(
                    text = stringResource(R.string.product_deposit_charge, charge),
                    style = AppTheme.typography.caption,
                    modifier = Modifier.clickableWithoutRipple(role = Role.Button, onClick = onDepositChargeClick),
                )
            }
            // Sold-out pods get no trolley controls, so none of the quantity, unit or cake
            // callbacks can fire for them.
            if (!pod.isSoldOut) {
                FeedPodTrolleyControls(
                    pod = pod,
                    index = index,
                    onPlusQuantityClick = onPlusQuantityClick,
                    onMinusQuantityClick = onMinusQuantityClick,
                    onUomClick = onUomClick,
                    onPersonalisedCakeClick = onPersonalisedCakeClick,
                )
            }
        }
    }
}

/**
 * With nothing in the trolley a single add button shows (a personalised cake opens its message
 * sheet instead); otherwise minus, the amount and plus. Products sold in several units show the
 * unit, which opens the unit choice.
 */
@Composable
private fun FeedPodTrolleyControls(
    pod: UiProductPod,
    index: Int,
    onPlusQuantityClick: (String, UiQuantity, Int) -> Unit,
    onMinusQuantityClick: (String, UiQuantity, Int) -> Unit,
    onUomClick: (String, UnitOfMeasure, Int) -> Unit,
    onPersonalisedCakeClick: (String, UiQuantity, Int) -> Unit,
) {
    val quantity = pod.quantity
    val context = LocalContext.current
    // The unit label shows only when showMultipleUnits is true. Tapping it reports the current
    // unit together with the pod's index.
    if (pod.showMultipleUnits) {
        // The label form is chosen from the amount after toInt(), so any fractional part is
        // dropped first. When the resolved text is empty, quantity.unitsOfMeasure.name is shown
        // instead.
        Text(
            text = quantity.unitsOfMeasure.getFullLabel(quantity.amount.toInt()).resolve(context.resources)
                .ifEmpty { quantity.unitsOfMeasure.name },
            style = AppTheme.typography.caption,
            modifier = Modifier
                .padding(top = 4.dp)
                .clickableWithoutRipple(role = Role.Button) {
                    onUomClick(pod.productId, quantity.unitsOfMeasure, index)
                },
        )
    }
    // At zero, a single add button replaces the stepper, and its contentDescription is the same
    // label as its text.
    if (quantity.isZero) {
        val label = stringResource(R.string.add_to_trolley_button_label)
        OutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .semantics { contentDescription = label },
            onClick = {
                if (pod.isPersonalisedCake) {
                    // A personalised cake is not added directly: its first tap goes to
                    // onPersonalisedCakeClick. Any other product goes through the plus callback
                    // with its zero quantity.
                    onPersonalisedCakeClick(pod.productId, quantity, index)
                } else {
                    onPlusQuantityClick(pod.productId, quantity, index)
                }
            },
        ) {
            Text(text = label, style = AppTheme.typography.ctaLabel, maxLines = 1)
        }
    } else {
        // The stepper buttons show only "-" and "+", so screen readers get these labels through
        // semantics instead.
        val reduceLabel = stringResource(R.string.reduce_quantity_button_label)
        val addLabel = stringResource(R.string.add_more_to_trolley_button_label)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Zero content padding leaves room for the glyph in the narrow pod. Minus is never
            // disabled, so the caller decides what a tap at the lowest amount does.
            OutlinedButton(
                modifier = Modifier.semantics { contentDescription = reduceLabel },
                contentPadding = PaddingValues(0.dp),
                onClick = { onMinusQuantityClick(pod.productId, quantity, index) },
            ) {
                Text(text = "-", style = AppTheme.typography.ctaLabel)
            }
            Text(text = quantity.amountText, style = AppTheme.typography.labelStrong)
            // Plus turns off once quantity.isBelowMaximum is false, so no plus tap is reported at
            // the maximum. The add button shown at zero has no such check.
            OutlinedButton(
                modifier = Modifier.semantics { contentDescription = addLabel },
                contentPadding = PaddingValues(0.dp),
                enabled = quantity.isBelowMaximum,
                onClick = { onPlusQuantityClick(pod.productId, quantity, index) },
            ) {
                Text(text = "+", style = AppTheme.typography.ctaLabel)
            }
        }
    }
}
