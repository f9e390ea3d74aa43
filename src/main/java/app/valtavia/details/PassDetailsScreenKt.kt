/*
 * Shows the details of a pass subscription in Compose. PassDetailsScreen collects the view model
 * state, sends an init event once, and shows a loading, error or content view inside
 * PassDetailsScaffold. PassDetailsBody turns the pass status into a pill text, pill colours and a
 * date label, then lays out an optional alert, a card of detail rows with a manage button, and an
 * optional refund alert. A bottom sheet held in local state opens from the refund action, and a
 * back press closes it before navigation.
 */
package app.valtavia.details

import actionsheet.BottomSheet
import app.bottomsheet.BottomSheetConfig
import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.buttons.IconSize
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.groceries.R
import com.alrato.ui.buttons.PrimaryButton
import com.alrato.ui.utils.StringContent
import ui.shared.ProductAction as AlertMessage
import ui.shared.ErrorAlert
import ui.shared.InformationAlert as InfoAlert
import ui.shared.Toolbar
import ui.shared.WarningAlert
import modifiers.scaffoldPadding
import app.passdetails.PassDetailsEvent
import app.passdetails.UiPassDetails
import app.passdetails.UiPassStatus
import app.checkout3.ValtaViaInfoViewModel
import ui.shared.ErrorScreen
import valtavia.ui.Loading
import tags.StatusTag
import theme.ActiveStatusText
import theme.AppTheme
import theme.CancelledStatusBackground
import theme.CancelledStatusText
import theme.FailedStatusText
import theme.PassIconTint
import theme.StatusPillBackground

/**
 * Entry composable: the view model comes from Hilt by default, and the three callbacks hand
 * navigation back to the caller.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun PassDetailsScreen(
    viewModel: ValtaViaInfoViewModel = hiltViewModel(),
    onBackPress: () -> Unit,
    onManageSubscription: () -> Unit,
    onUpdatePaymentDetails: () -> Unit,
) {
    val systemUiController = rememberSystemUiController()
    // This saveable flag controls no sheet; only the LaunchedEffect below reads it, as a one-shot
    // guard so the init event is sent once.
    val showBottomSheetState = rememberSaveable { mutableStateOf(true) }
    // Held with remember, not rememberSaveable, so sheet content resets to BottomSheetConfig()
    // after a configuration change.
    val bottomSheetConfigState = remember { mutableStateOf(BottomSheetConfig()) }
    // Collection pauses while the lifecycle is below STARTED, and each emission recomposes the
    // screen.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // SideEffect runs after every successful recomposition, so the transparent status bar with
    // dark icons is applied again each time.
    SideEffect {
        systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)
    }

    // Sends the init event only once, the flag survives recreation
    LaunchedEffect(showBottomSheetState.value) {
        // Example: on first composition the flag is true, so it flips to false and OnInitView is
        // sent. The key change restarts the effect, which now reads false and does nothing. After
        // recreation the saved false also skips the event.
        if (showBottomSheetState.value) {
            // The flag is cleared before the event is sent, so the restart this write causes
            // cannot send a second event.
            showBottomSheetState.value = false
            viewModel.onEvent(PassDetailsEvent.OnInitView)
        }
    }

    // The sheet is composed only while its config says visible. Its update callback writes back
    // into the same state, so that state stays the only source of visibility.
    if (bottomSheetConfigState.value.isVisible) {
        BottomSheet(
            contentState = bottomSheetConfigState.value,
            onBottomSheetContentUpdated = { bottomSheetConfigState.value = it },
        )
    }

    // Back closes an open bottom sheet first
    BackHandler {
        // This BackHandler is always enabled, so it takes every back press on this screen.
        // onBackPress runs only when no sheet is showing.
        if (bottomSheetConfigState.value.isVisible) {
            bottomSheetConfigState.value = BottomSheetConfig(false)
        } else {
            onBackPress()
        }
    }

    // The enabled flag is only forwarded to the scaffold padding modifier.
    PassDetailsScaffold(
        enabled = viewModel.isFeatureEnabled,
        onBackPress = onBackPress,
    ) {
        // Checked in order: loading wins over error, and error wins over content. If all three are
        // false, the surface stays empty.
        when {
            state.isLoading -> Loading()
            // The !! calls assume the view model sets errorState whenever hasError is true and
            // content whenever showContent is true.
            state.hasError -> ErrorScreen(
                modifier = Modifier.fillMaxSize(),
                isNetworkError = state.errorState!!.isNoNetwork(),
                onRetryClick = state.errorState!!.retryAction,
            )
            state.showContent -> PassDetailsBody(
                passDetails = state.content!!,
                onManageSubscription = onManageSubscription,
                onRequestRefund = { bottomSheetConfigState.value = createSheetState() },
                onRetrySubscriptionPayment = onUpdatePaymentDetails
            )
        }
    }
}

/**
 * Wraps the content in a Scaffold. The toolbar takes the side and top system bar insets itself,
 * and the content surface gets the Scaffold padding through scaffoldPadding.
 */
@Composable
private fun PassDetailsScaffold(
    enabled: Boolean,
    onBackPress: () -> Unit,
    content: @Composable () -> Unit,
) {
    Scaffold(
        topBar = {
            Toolbar(
                content = StringContent.Resources(R.string.dp_toolbar_title),
                navigationIconRes = R.drawable.ic_arrow_back,
                navigationIconDescriptionRes = R.string.acc_navigate_up,
                navigationAction = onBackPress,
                padding = WindowInsets.systemBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
                elevationRes = R.dimen.default_toolbar_elevation,
            )
        },
        containerColor = AppTheme.colors.background,
    ) { paddingValues ->
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .scaffoldPadding(paddingValues, enabled),
            color = AppTheme.colors.surface,
            content = content,
        )
    }
}

@Composable
private fun PassDetailsBody(
    passDetails: UiPassDetails,
    onManageSubscription: () -> Unit,
    onRequestRefund: () -> Unit,
    onRetrySubscriptionPayment: () -> Unit,
) {
    // These four vals are assigned in every branch of the when below. The compiler accepts the
    // later reads only because each branch sets all of them, so a status with no branch would not
    // compile.
    val statusText: String
    val statusTextColor: Color
    val statusBackgroundColour: Color
    val dateLabel: Int
    when (passDetails.uiPassStatus) {
        is UiPassStatus.Active -> {
            statusText = stringResource(id = R.string.pass_details_status_active)
            statusTextColor = ActiveStatusText
            // Active and PaymentFailed share the same pill background; only RenewalCancelled uses
            // its own.
            statusBackgroundColour = StatusPillBackground
            dateLabel = R.string.pass_details_next_payment
        }
        is UiPassStatus.RenewalCancelled -> {
            statusText = stringResource(id = R.string.pass_details_status_renewal_cancelled)
            statusTextColor = CancelledStatusText
            statusBackgroundColour = CancelledStatusBackground
            dateLabel = R.string.pass_details_subscription_expiry
        }
        is UiPassStatus.PaymentFailed -> {
            statusText = stringResource(id = R.string.pass_details_status_failed_payment)
            statusTextColor = FailedStatusText
            statusBackgroundColour = StatusPillBackground
            dateLabel = R.string.pass_details_payment_failed
        }
    }

    // Padding comes after verticalScroll, so it sits inside the scrolling content and scrolls with
    // it.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 28.dp)
    ) {
        // Active gets no alert because this when has no else branch. Only cancelled renewal and
        // failed payment show a banner above the card.
        when {
            passDetails.uiPassStatus is UiPassStatus.RenewalCancelled -> {
                WarningAlert(
                    modifier = Modifier.padding(bottom = 28.dp),
                    title = stringResource(id = R.string.pass_details_warning_renewal_cancelled_title),
                    message = AlertMessage.TextValue(
                        stringResource(id = R.string.pass_details_warning_renewal_cancelled_message)
                    )
                )
            }
            // The failed-payment banner has a call to action that runs the same callback the
            // screen uses for updating payment details.
            passDetails.uiPassStatus is UiPassStatus.PaymentFailed -> {
                ErrorAlert(
                    modifier = Modifier.padding(bottom = 28.dp),
                    title = stringResource(id = R.string.pass_details_failed_subscription_payment_title),
                    ctaText = stringResource(id = R.string.pass_details_failed_subscription_payment_action),
                    onCtaClick = onRetrySubscriptionPayment
                )
            }
        }
        ElevatedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            colors = CardDefaults.elevatedCardColors(containerColor = AppTheme.colors.cardBackground)
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 24.dp)
            ) {
                ValtaViaDetailHeader(statusText, statusTextColor, statusBackgroundColour)
                Spacer(
                    modifier = Modifier.height(24.dp)
                )
                // Rows are spaced 12dp apart, with 24dp before the first row and before the
                // button.
                ValtaViaDetailText(
                    dateLabel = R.string.pass_details_subscription_length,
                    passDetails.subscriptionLength
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The label for this row depends on the status, while the value is always the
                // status date. For example, RenewalCancelled shows the expiry label, and
                // PaymentFailed shows the payment failed label.
                ValtaViaDetailText(
                    dateLabel = dateLabel,
                    dateText = passDetails.uiPassStatus.date
                )
                Spacer(modifier = Modifier.height(12.dp))
                ValtaViaDetailText(
                    dateLabel = R.string.pass_details_subscription_fee,
                    passDetails.subscriptionFee
                )
                Spacer(modifier = Modifier.height(24.dp))
                PrimaryButton(
                    text = R.string.pass_details_manage_subscription,
                    heightConstraint = IconSize.Large(),
                    modifier = Modifier.fillMaxWidth(),
                    iconValues = R.drawable.ic_external_link_indicator,
                    onClick = onManageSubscription
                )

                // The refund alert and its spacer appear only when the status has a non-null
                // refundable message. An Int.MAX_VALUE line limit lets the whole message wrap.
                passDetails.uiPassStatus.refundableMessage?.let { message ->
                    Spacer(modifier = Modifier.height(12.dp))
                    InfoAlert(
                        message = AlertMessage.TextValue(message),
                        ctaText = stringResource(id = R.string.pass_details_request_a_refund),
                        onCtaClick = onRequestRefund,
                        maxLines = Int.MAX_VALUE
                    )
                }
            }
        }
    }
}

/**
 * The icon is decorative, so its null content description keeps accessibility services from
 * reading it. The title takes all leftover width through its 1f weight, which pushes the status
 * tag to the end of the row.
 */
@Composable
private fun ValtaViaDetailHeader(
    statusText: String, statusTextColor: Color, statusBackgroundColour: Color
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_delivery_type_delivery_no_padding),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = PassIconTint
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.pass_details_title),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headlineSmall,
            modifier = Modifier.weight(weight = 1f)
        )
        Spacer(modifier = Modifier.width(8.dp))
        StatusTag(
            text = statusText,
            textColor = statusTextColor,
            backgroundColor = statusBackgroundColour
        )
    }
}

/**
 * Emits a label Text and a value Text with no container of its own. It relies on the caller's
 * Column to stack them, 4dp apart.
 */
@Composable
private fun ValtaViaDetailText(@StringRes dateLabel: Int, dateText: String) {
    val label = stringResource(dateLabel)
    Text(
        text = label,
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.bodyMedium
    )
    Spacer(modifier = Modifier.height(4.dp))
    Text(
        text = dateText,
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.bodyLarge)
}
