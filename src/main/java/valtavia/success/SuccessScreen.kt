/*
 * Shows the confirmation screen after a subscription is activated, driven by the view model's
 * state and one-shot events. On first composition it sends the init event, then maps each emitted
 * action to one of the navigation callbacks, passing the view model's feature flag along. It
 * reports a page hit on every resume and sets a white status bar with dark icons. The body shows
 * loading, an error, or the subscription details inside a scaffold, and the toolbar offers a close
 * action only in the error case.
 */
package valtavia.success

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import app.checkout3.ValtaViaViewModel
import app.snackbar.helpers.collectAsEffect
import app.subscription.SubscriptionAction
import app.subscription.SubscriptionViewEvent
import app.subscription.UiUnappliedOrders
import theme.SuccessAccent as SuccessIconColor
import app.typography.AlratoThemeAccess
import modifiers.scaffoldPadding
import ui.shared.InformationAlert as AlertMessage
import ui.shared.ProductAction
import ui.shared.Toolbar
import valtavia.ui.Error as ErrorScreen
import valtavia.ui.Footer
import valtavia.ui.Loading

/**
 * Entry composable; the three callbacks are supplied by the caller's navigation, and the view
 * model defaults to the Hilt-provided instance for this destination.
 */
@Composable
internal fun SuccessScreen(
    viewModel: ValtaViaViewModel = hiltViewModel(),
    navigateToSlotsScreen: (isNewHubSlotsEnabled: Boolean) -> Unit,
    navigateToActionLink: (isNewHubSlotsEnabled: Boolean, orderId: String?) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit
) {
    val systemBarsStyler: SystemUiController = rememberSystemUiController()
    // Collection follows the lifecycle, so state updates are not collected while the screen is
    // below the started state.
    val state = viewModel.state.collectAsStateWithLifecycle()

    // Keyed on Unit, so the init event is sent once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) { viewModel.onEvent(SubscriptionViewEvent.OnInitView) }
    // Both action types route through callbacks and are never handled here; `featureEnabled` is
    // read at the moment the event arrives.
    viewModel.events.collectAsEffect { event ->
        when (event) {
            is SubscriptionAction.DismissScreen -> navigateToSlotsScreen(viewModel.featureEnabled)
            is SubscriptionAction.NavigateToActionLink -> navigateToActionLink(
                viewModel.featureEnabled,
                event.orderId
            )
        }
    }
    // Fires on every resume, so returning to the screen from the background logs another page hit.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { trackPageHit(FirebaseScreen.ValtaViaSubscriptionSuccess) }
    // SideEffect runs after every successful composition, so the status bar colour is reapplied
    // whenever the screen recomposes.
    SideEffect { systemBarsStyler.setStatusBarColor(Color.White, darkIcons = true) }

    // The toolbar only offers a close action when the screen failed to load
    val navigationIcon = if (state.value.hasError) R.drawable.ic_close else null
    val navigationTitle = if (state.value.hasError) R.string.close else -1
    // The non-error branch still supplies an empty lambda, so the toolbar always gets a callable
    // action, even when no icon is shown.
    val navigationAction = if (state.value.hasError) {
        { navigateToSlotsScreen(viewModel.featureEnabled) }
    } else {
        {}
    }

    SuccessScaffold(
        isNewHubSlotsEnabled = viewModel.featureEnabled,
        content = {
            when {
                // Order matters: loading is checked first, so it wins even if `hasError` is also
                // true, and when none of the three flags is set the surface stays empty.
                state.value.isLoading -> Loading()
                // Relies on `errorState` being non-null whenever `hasError` is true; a null here
                // throws during composition.
                state.value.hasError -> ErrorScreen(state.value.errorState!!)
                // The three detail fields are asserted non-null once the state is ready, while
                // `unappliedOrders` stays nullable and is passed through as is.
                state.value.isReadyToSubscribe -> {
                    SuccessContent(
                        subscriptionLength = state.value.subscriptionLength!!,
                        nextAutoRenewal = state.value.nextAutoRenewal!!,
                        subscriptionFee = state.value.subscriptionFee!!,
                        unappliedOrders = state.value.unappliedOrders,
                        onViewSlots = viewModel::onBackClicked,
                        onActionLink = viewModel::onOrderLinkClicked
                    )
                }
            }
        },
        topBar = {
            Toolbar(
                content = StringContent.Resources(R.string.dp_toolbar_title),
                navigationIconRes = navigationIcon,
                navigationIconDescriptionRes = navigationTitle,
                navigationAction = navigationAction,
                padding = WindowInsets.systemBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
                elevationRes = R.dimen.default_toolbar_elevation
            )
        }
    )
}

/**
 * Lays out the details in a white, scrollable, centred column: icon, headings, three label and
 * value pairs, an optional alert, and a footer button.
 */
@Composable
private fun SuccessContent(
    subscriptionLength: String,
    nextAutoRenewal: String,
    subscriptionFee: String,
    unappliedOrders: UiUnappliedOrders?,
    onViewSlots: () -> Unit,
    onActionLink: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A 32 dp top gap before the check-mark icon.
        Spacer(Modifier.padding(top = 32.dp))
        Icon(
            painter = painterResource(R.drawable.ic_check_mark_rounded),
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = SuccessIconColor
        )
        // The two headings use 16 dp side padding, like every text below, with 16 and 6 dp top
        // gaps.
        Text(
            text = stringResource(R.string.delivery_pass_thank_you),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = AlratoThemeAccess.typography.headline,
            color = AlratoThemeAccess.colors.textPrimary
        )
        Text(
            text = stringResource(R.string.delivery_pass_your_delivery_pass_is_active),
            modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp),
            style = AlratoThemeAccess.typography.bodyBold,
            color = AlratoThemeAccess.colors.textPrimary
        )
        // Each label and value pair uses a regular label with a 26 or 12 dp gap above it, then a
        // bold value 2 dp below it.
        Text(
            text = stringResource(R.string.delivery_pass_subscription_length),
            modifier = Modifier.padding(start = 16.dp, top = 26.dp, end = 16.dp),
            style = AlratoThemeAccess.typography.body,
            color = AlratoThemeAccess.colors.textPrimary
        )
        Text(
            text = subscriptionLength,
            modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp),
            style = AlratoThemeAccess.typography.bodyBold,
            color = AlratoThemeAccess.colors.textPrimary
        )
        Text(
            text = stringResource(R.string.delivery_pass_next_auto_renewal_and_payment),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            style = AlratoThemeAccess.typography.body,
            color = AlratoThemeAccess.colors.textPrimary
        )
        Text(
            text = nextAutoRenewal,
            modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp),
            style = AlratoThemeAccess.typography.bodyBold,
            color = AlratoThemeAccess.colors.textPrimary
        )
        Text(
            text = stringResource(R.string.delivery_pass_subscription_fee),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            style = AlratoThemeAccess.typography.body,
            color = AlratoThemeAccess.colors.textPrimary
        )
        Text(
            text = subscriptionFee,
            modifier = Modifier.padding(start = 16.dp, top = 2.dp, end = 16.dp),
            style = AlratoThemeAccess.typography.bodyBold,
            color = AlratoThemeAccess.colors.textPrimary
        )
        // The alert appears only when the state carries unapplied orders; its button passes that
        // item's `actionLink` string to `onActionLink`.
        if (unappliedOrders != null) {
            // `maxLines` set to `Int.MAX_VALUE` lets the alert body wrap to any length instead of
            // being cut off.
            AlertMessage(
                Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp),
                unappliedOrders.messageTitle,
                ProductAction.TextValue(unappliedOrders.messageBody),
                unappliedOrders.actionTitle,
                { onActionLink(unappliedOrders.actionLink) },
                maxLines = Int.MAX_VALUE
            )
        }
        // The weighted spacer takes any vertical room left in the column, pushing the footer below
        // the content.
        Spacer(Modifier.weight(1f))
        // The footer button calls `onViewSlots`, which the caller binds to the view model's back
        // handler.
        Footer(Modifier.fillMaxWidth(), onViewSlots, R.string.delivery_pass_view_slots)
    }
}

/**
 * Wraps the screen body in a white Surface that fills the scaffold and is offset by the scaffold's
 * padding, adjusted by the feature flag through `scaffoldPadding`.
 */
@Composable
private fun SuccessScaffold(
    isNewHubSlotsEnabled: Boolean,
    content: @Composable () -> Unit,
    topBar: @Composable () -> Unit
) {
    // The scaffold's container colour shows outside the white surface, so any padding left around
    // the surface takes that background colour.
    Scaffold(
        topBar = topBar,
        containerColor = AlratoThemeAccess.colors.screenBackground
    ) { paddingValues ->
        Surface(
            modifier = Modifier.fillMaxSize().scaffoldPadding(paddingValues, isNewHubSlotsEnabled),
            color = Color.White,
            content = content
        )
    }
}
