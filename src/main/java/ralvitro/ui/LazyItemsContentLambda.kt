/*
 * Item content for a lazy list of landing components: the component at the given index is drawn by
 * a renderer chosen from its runtime type. Booking-slot nudges, order cards, category carousels,
 * the marketing opt-in card, small and large content card carousels and product pod carousels each
 * have their own composable, and any other type draws nothing. Every section except the nudge and
 * the order cards starts with a 28 dp spacer, and the opt-in card gets one only when it is not on
 * top. The constructor fields hold the dependencies each renderer needs.
 */
package ralvitro.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.contentcards.ContentCardCarouselState
import app.contentcards.LandingComponentState
import app.contentcards.UiSmallContentCardCarousel as SmallContentCardCarousel2
import app.events2.EventDispatcher
import app.promotion.navigation.PromotionData
import app.tracking.carousel.CarouselTrackingCallbacks
import com.alrato.groceries.shared.views.orders.card.OrderCardView.OrderCardListener
import com.alrato.ui.models.ImageSetup
import landing.LandingCarouselState
import landing.MarketingOptInViewState
import landing.OrderCardsState
import landing.UiBookSlotNudge
import ui.productcarousel.ProductPodCarouselViewState

/**
 * Renders the LazyColumn content for landing screen components.
 */
class LazyItemsContentLambda(
    private val components: List<LandingComponentState>,
    private val trackingCallbacks: CarouselTrackingCallbacks,
    private val orderCardListener: OrderCardListener,
    private val callbacks: EventLandingCallbacks,
    private val categoryImageSetup: (String, String, Int, Boolean) -> ImageSetup,
    private val contentCardImageUrls: Map<String, String>,
    private val contentCardImageUrl: (String, Int, Int) -> String,
    private val onItemSelected: (PromotionData) -> Unit,
    private val eventDispatcher: EventDispatcher,
) : Function2<LazyItemScope, Int, Unit> {

    /**
     * index must lie in 0 until components.size, because the list lookup throws otherwise.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The type checks run in the order written. A component that matches several branches is
        // drawn by the first one it matches.
        when (val component = components[index]) {
            is UiBookSlotNudge -> {
                // Showing the nudge calls trackingCallbacks.showBookSlotNudge. A tap first records
                // the book-slot click and then passes the deep link to callbacks.onDeepLinkClick.
                LandingScreenSlotNudge(
                    state = component,
                    trackBookSlotNudgeViewed = TrackNudgeViewedReference(trackingCallbacks),
                    onClick = NudgeDeepLinkLambda(trackingCallbacks, callbacks),
                )
            }
            is OrderCardsState -> {
                orderCards(
                    orders = component.orderCards,
                    orderCardListener = orderCardListener,
                )
            }
            is LandingCarouselState -> {
                // The 28 dp gap separates this section from the one above; the nudge and order
                // card branches add no such gap.
                Spacer(modifier = Modifier.height(28.dp))
                showCategoriesCarousel(
                    viewState = component,
                    callbacks = callbacks,
                    categoryImageProvider = categoryImageSetup,
                    trackingCallbacks = trackingCallbacks,
                )
            }
            is MarketingOptInViewState -> {
                // An opt-in card marked as on top skips the leading spacer; otherwise it gets the
                // same 28 dp gap as the other sections.
                if (!component.isOnTop) {
                    Spacer(modifier = Modifier.height(28.dp))
                }
                // A tap sends PromptEvent.ShowPrompt through eventDispatcher by way of
                // DismissNudgeLambda.
                LandingScreenOptInCard(
                    viewState = component,
                    onClick = DismissNudgeLambda(eventDispatcher),
                )
            }
            is SmallContentCardCarousel2 -> {
                Spacer(modifier = Modifier.height(28.dp))
                // Only the small carousel gets the prefetched contentCardImageUrls map, alongside
                // the function that builds a URL for a key and size.
                showSmallCardsCarousel(
                    carouselContent = component,
                    contentCardImageUrls = contentCardImageUrls,
                    trackingCallbacks = trackingCallbacks,
                    contentCardImageUrlProvider = contentCardImageUrl,
                    callbacks = callbacks,
                )
            }
            is ContentCardCarouselState -> {
                Spacer(modifier = Modifier.height(28.dp))
                showLargeCardsCarousel(
                    carouselContent = component,
                    trackingCallbacks = trackingCallbacks,
                    contentCardImageUrlProvider = contentCardImageUrl,
                    callbacks = callbacks,
                )
            }
            is ProductPodCarouselViewState -> {
                Spacer(modifier = Modifier.height(28.dp))
                // Product pods report a selection through onItemSelected and also receive the
                // event dispatcher and the screen callbacks.
                showProductPodCarousel(
                    viewState = component,
                    onItemSelected = onItemSelected,
                    eventDispatcher = eventDispatcher,
                    callbacks = callbacks,
                )
            }
            else -> Unit
        }
    }
}
