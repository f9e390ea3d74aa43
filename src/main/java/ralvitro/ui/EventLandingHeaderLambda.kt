/*
 * Composable header for the expanded toolbar that centres the hub content in a full-width Box. It
 * forwards the screen's view state, callbacks and order card listener to showHubContent. The same
 * view model serves as event dispatcher and analytics dispatcher. It also backs the wrappers for
 * category images, content card images and viewed-product tracking, which are rebuilt on every
 * invocation.
 */
package ralvitro.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.toolbar.ExpandedToolbarScope
import com.alrato.groceries.shared.views.orders.card.OrderCardView.OrderCardListener
import landing.LandingScreenViewState
import landingscreen.LandingScreenViewModel

/**
 * The hub content of the event landing screen, laid out in a Box.
 */
private class EventLandingHeaderLambda(
    private val viewState: LandingScreenViewState,
    private val callbacks: EventLandingCallbacks,
    private val viewModel: LandingScreenViewModel,
    private val orderCardListener: OrderCardListener,
    private val refreshWrapper: (() -> Unit) -> Unit,
) : Function1<ExpandedToolbarScope, Unit> {

    @Composable
    override fun invoke(scope: ExpandedToolbarScope) {
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // refreshWrapper goes through unchanged as refreshContent. It receives the refresh
            // action itself, so the caller decides how a refresh is run.
            showHubContent(
                viewState = viewState,
                callbacks = callbacks,
                eventDispatcher = viewModel,
                analyticsDispatcher = viewModel,
                orderCardListener = orderCardListener,
                categoryImageProvider = CategoryImageSetupReference(viewModel),
                contentCardImageProvider = ContentCardImageReference(viewModel),
                refreshContent = refreshWrapper,
                trackViewedProducts = ViewedProductsInitReference(viewModel),
            )
        }
    }
}
