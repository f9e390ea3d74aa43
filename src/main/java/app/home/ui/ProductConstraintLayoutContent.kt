/*
 * Builds the constraint layout content for one product pod: the image, an optional entertaining
 * badge, the trolley overlay, the title, a clickable area, the favourite icon, the offer label and
 * the footer. Each composition resets the scope before it creates references, so the constraints
 * are rebuilt from scratch every time. A bottom barrier below the image, and below the badge when
 * there is one, is passed to the title. If the scope's helper hash differs once building is done,
 * onHeader is scheduled as a side effect.
 */
package app.home.ui

import address.AddressModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.alrato.groceries.shared.models.product.UiQuantity
import ui.productcarousel.UiProductPod

internal class ProductConstraintLayoutContent(
    private val stateValue: MutableState<Unit>,
    private val layoutScope: ConstraintLayoutScope,
    private val onHeader: () -> Unit,
    private val product: UiProductPod,
    private val quantity: UiQuantity,
    private val expandedState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val index: Int,
    private val onClick: Function5<*, *, *, *, *, Unit>,
    private val showDetails: Boolean,
    private val onFavourite: (String, UiQuantity, Int) -> Unit,
    private val onBadge: (String, UiQuantity, Int) -> Unit,
    private val onOffer: (String, UiQuantity, Int) -> Unit,
    private val onFooter: (String, UiQuantity, Int) -> Unit,
    private val onToggle: () -> Unit,
    private val widthState: State<Float>,
    private val heightState: State<Float>,
    private val onLine: (String, Int) -> Unit,
    private val onLabel: (AddressModel) -> Unit
) {
    @Composable
    fun content() {
        // This state is written on every composition, so code that reads it can rerun after the
        // content is rebuilt.
        stateValue.value = Unit
        // The helper hash is captured before reset so that the end of this method can tell whether
        // building changed the helpers.
        val startIndex = layoutScope.helpersHashCode
        // Clears the references and helpers from the previous composition so createRefs and the
        // barriers start fresh.
        layoutScope.reset()
        // Seven references are destructured, one per child; adding a child means adding a name
        // here.
        val (favouriteRef, badgeRef, trolleyRef, areaRef, imageRef, titleRef, footerRef) =
            layoutScope.createRefs()
        val imageWidth = readSecondFloat(widthState)
        val label = product.internalId(LocalContext.current)
        showProductImage(
            layoutScope,
            imageRef,
            imageWidth,
            label,
            product.productImageUrls
        )
        // With the badge present, the barrier lies below the lower of the image and the badge, so
        // anything anchored to it clears both.
        val barrier = if (product.isEntertaining) {
            layoutScope.createBottomBarrier(imageRef, badgeRef)
        } else {
            layoutScope.createBottomBarrier(imageRef)
        }
        // This uses the same condition as the barrier above, so badgeRef is only part of the
        // barrier when the badge is actually composed.
        if (product.isEntertaining) {
            showEntertainingBadge(
                layoutScope,
                badgeRef,
                imageRef
            )
        }
        // The overlay is shown only for a positive amount; for zero or a negative amount,
        // trolleyRef stays unused.
        if (quantity.amount > 0.0f) {
            callTrolleyOverlay(
                layoutScope,
                trolleyRef,
                readFirstFloat(heightState),
                quantity
            )
        }
        val text = product.promotionDescription
        // A title that is empty or only whitespace counts as having no title.
        val hasTitle = product.title.isNotBlank()
        callProductTitle(
            layoutScope,
            titleRef,
            barrier,
            expandedState,
            errorState,
            hasTitle,
            text
        )
        showProductClickableArea(
            layoutScope,
            areaRef,
            titleRef,
            product,
            index,
            onClick
        )
        // Taps on the favourite icon report the product's line number and index through onLine.
        if (showDetails) {
            showFavouriteIcon(
                layoutScope,
                favouriteRef,
                ItemIndexInvoker(onLine, product, index),
                product.isFavourite
            )
        }
        // The offer label is anchored to the image reference, and tapping it maps the product to
        // an address model for onLabel.
        if (product.hasPromotion) {
            showProductOfferLabel(
                layoutScope,
                imageRef,
                product.promotionId,
                product.title,
                ProductCallback(onLabel, product)
            )
        }
        showFooter(
            layoutScope,
            footerRef,
            imageRef,
            product,
            index,
            expandedState,
            errorState,
            onFavourite,
            onBadge,
            onOffer,
            onFooter,
            onToggle
        )
        // Changed helpers require a new measurement pass
        if (layoutScope.helpersHashCode != startIndex) {
            // SideEffect runs onHeader after this composition is applied, not while composition is
            // still running.
            SideEffect(onHeader)
        }
    }
}
