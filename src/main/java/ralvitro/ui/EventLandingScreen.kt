/*
 * Renders a landing screen from LandingScreenViewState: a plain text toolbar row, then a lazy list
 * with one entry per component state. LandingComponent picks a layout by the component's runtime
 * type and forwards taps. Categories, deep links and the opt-in go to landingCallbacks, and
 * product pod actions go to carouselActionListener, with adding an item first passed through
 * doIfLoggedIn. The toolbar uses backCallbacks, a separate EventLandingCallbacks instance. Each
 * resume reports a page hit named by the title.
 */
package ralvitro.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.contentcards.ContentCardCarouselState
import app.contentcards.LandingComponentState
import app.contentcards.UiSmallContentCardCarousel
import app.typography.AlratoTheme
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.ui.utils.StringContent
import landing.LandingCarouselState
import landing.LandingScreenViewState
import landing.MarketingOptInViewState
import landing.UiBookSlotNudge
import landingscreen.CarouselActionListener
import ui.productcarousel.ProductPodCarouselViewState

/**
 * The event landing screen: a toolbar with the event's title, back and the trolley, then the
 * landing components in the order the state gives them. Order cards are not drawn here.
 */
@Composable
fun EventLandingScreen(
    state: LandingScreenViewState,
    backCallbacks: EventLandingCallbacks,
    landingCallbacks: EventLandingCallbacks,
    doIfLoggedIn: (() -> Unit) -> Unit,
    trackPage: (FirebaseScreen) -> Unit,
    carouselActionListener: CarouselActionListener,
) {
    // This runs on every resume, not only the first, so coming back from another screen counts as
    // a new hit.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { trackPage(FirebaseScreen.LandingScreen(state.title)) }

    AlratoTheme(false) {
        Column(modifier = Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Text(text = "<", modifier = Modifier.clickable { backCallbacks.onBackClick() }.padding(end = 16.dp))
                Text(text = state.title, modifier = Modifier.weight(1f))
                // The trolley amount appears only while showAmount is set; otherwise the toolbar
                // has no trolley entry at all.
                if (state.trolleyToolbarButtonState.showAmount) {
                    Text(
                        text = state.trolleyToolbarButtonState.amount,
                        modifier = Modifier.clickable { backCallbacks.onRefresh() }
                    )
                }
            }
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Items carry no keys, so the list tracks them by their position in
                // componentsStates.
                items(state.contentState.componentsStates) { component ->
                    LandingComponent(component, landingCallbacks, doIfLoggedIn, carouselActionListener)
                }
            }
        }
    }
}

@Composable
private fun LandingComponent(
    component: LandingComponentState,
    landingCallbacks: EventLandingCallbacks,
    doIfLoggedIn: (() -> Unit) -> Unit,
    carouselActionListener: CarouselActionListener,
) {
    // Resources from the current context resolve the StringContent titles and labels below.
    val resources = LocalContext.current.resources
    val modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
    // A component state of any type not listed here falls to the else branch and draws nothing.
    when (component) {
        is LandingCarouselState -> Column(modifier) {
            // The view-all link opens its category by id. Each category tap also reports its
            // position, its resolved name and whether its style marks an offer.
            component.title.text?.let { Text(text = it.resolve(resources)) }
            Text(
                text = component.viewAll.label.resolve(resources),
                modifier = Modifier.clickable { landingCallbacks.onCategoryViewed(component.viewAll.categoryId) }
            )
            LazyRow {
                itemsIndexed(component.items) { index, category ->
                    val name = category.name.resolve(resources)
                    Text(
                        text = name,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .clickable { landingCallbacks.onCategoryClick(index, category.id, name, category.style.isOffer) }
                    )
                }
            }
        }

        is ContentCardCarouselState -> Column(modifier) {
            component.title?.let { Text(text = it.resolve(resources)) }
            // These cards stack in a plain Column rather than a lazy row, so all of them are
            // composed at once; blank subtitles and CTA texts are skipped.
            component.cards.forEach { card ->
                Column(modifier = Modifier.padding(vertical = 4.dp).clickable { landingCallbacks.onDeepLinkClick(card.deepLink) }) {
                    Text(text = card.heading)
                    if (card.subtitle.isNotBlank()) Text(text = card.subtitle)
                    if (card.ctaText.isNotBlank()) Text(text = card.ctaText)
                }
            }
        }

        is UiSmallContentCardCarousel -> Column(modifier) {
            component.title?.let { Text(text = it.resolve(resources)) }
            LazyRow {
                // Small cards show only their overlay text, and each one opens its own deep link.
                items(component.cards) { card ->
                    Text(
                        text = card.overlayText,
                        modifier = Modifier.padding(end = 12.dp).clickable { landingCallbacks.onDeepLinkClick(card.deepLink) }
                    )
                }
            }
        }

        is ProductPodCarouselViewState -> if (component.isVisible()) Column(modifier) {
            // The pod carousel is drawn only when isVisible() is true, and its title only when
            // both the title and its text are non-null.
            component.title?.text?.let { Text(text = it.resolve(resources)) }
            LazyRow {
                // The index passed on is the position within the list that getProductsToDisplay()
                // returns.
                itemsIndexed(component.getProductsToDisplay()) { index, pod ->
                    Column(
                        modifier = Modifier.padding(end = 12.dp).clickable {
                            carouselActionListener.onPromotionSelected(
                                component.id, pod.lineNumber, pod.productId, pod.hasPromotion(), pod.promotionDescription, index
                            )
                        }
                    ) {
                        Text(text = pod.title)
                        Text(
                            text = "+",
                            modifier = Modifier.clickable {
                                // The inner clickable takes the tap on the plus, so it adds the
                                // item without also reporting the pod as selected. The add itself
                                // only happens through doIfLoggedIn.
                                doIfLoggedIn { carouselActionListener.onItemAdded(component.id, pod.lineNumber, index) }
                            }
                        )
                    }
                }
            }
        }

        is UiBookSlotNudge -> Column(modifier.background(component.backgroundColor)) {
            // The background and text colours come from the nudge state itself, not from the
            // theme.
            Text(text = component.title, color = component.textColor)
            Text(text = component.subtitle, color = component.textColor)
        }

        is MarketingOptInViewState -> LandingScreenOptInCard(viewState = component, onClick = landingCallbacks::onOptInClick)

        else -> Unit
    }
}

