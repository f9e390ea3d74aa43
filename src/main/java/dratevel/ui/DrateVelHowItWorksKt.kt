/*
 * Shows the rewards "how it works" screen and connects it to a view model, analytics and an
 * external-link bottom sheet. DrateVelHowItWorksRoute collects the view model's state and keeps
 * the bottom-sheet config in remembered state. It passes plain callbacks into HowItWorksScreen,
 * which only draws. Tapping FAQ replaces that config so the shared bottom sheet shows an
 * external-URL prompt, and its action opens viewModel.url through the navigator. Closing notifies
 * the view model first, then calls the caller's close callback.
 */
package dratevel.ui

import actionsheet.getOnExternalUrlClickBottomSheetContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import app.bottomsheet.BottomSheetConfig
import app.resources3.DrawableResources
import app.resources3.StringIds
import app.ui.buttons.IconSize
import app.vouchers.ui.VoucherSharedBottomSheetEvents as VoucherSharedBottomSheet
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.ui.buttons.PrimaryButtonRes
import com.alrato.ui.buttons.UnderlineButton as UnderlineButtonRes
import com.alrato.ui.utils.StringContent
import loyalty.dratevel.DrateVelViewState
import loyalty.dratevel.presentation.DrateVelViewModel
import pellazo.AddressNavigator
import dratevel.ui.components.HowItWorksStep as howItWorksStep
import dratevel.ui.components.DrateVelHowItWorksBanner as drateVelHowItWorksBanner
import modifiers.scaffoldPadding
import ui.shared.CenterAlignedToolbar as centerAlignedToolbar
import app.typography.AlratoTheme

/**
 * Holds no state of its own: everything it shows comes from state, and every tap goes out through
 * one of the three callbacks, so it can be rendered apart from the view model.
 */
@Composable
private fun HowItWorksScreen(
    state: DrateVelViewState,
    onClose: () -> Unit,
    onViewTermsAndConditions: () -> Unit,
    onViewFaq: () -> Unit
){
    // Read once and passed as the Scaffold's containerColor, so the area behind the toolbar and
    // the content share one background.
    val backgroundColor = AlratoTheme.alratoColors.screenBackground
    // The Scaffold's innerPadding is applied before verticalScroll, so the padding sits outside
    // the scrolling region. The 16dp horizontal padding comes after the scroll modifier and so
    // applies to the scrolled content itself.
    Scaffold(
        topBar = {
            centerAlignedToolbar(
                title = StringContent.Resources(StringIds.threshold_rewards_how_it_works_screen_title),
                navigationIconRes = DrawableResources.ic_arrow_back,
                navigationIconContentDescription = StringIds.acc_return_to_vouchers,
                navigationAction = onClose,
                modifier = Modifier.fillMaxWidth(),
            )
        },
        modifier = Modifier.fillMaxSize(),
        containerColor = backgroundColor
    ) { innerPadding ->
        Column(
        modifier = Modifier
            .fillMaxSize()
            .scaffoldPadding(innerPadding, true)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(StringIds.threshold_rewards_how_it_works_heading),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            style = AlratoTheme.alratoTypography.heading,
        )
        // The reset text and the banner appear only when hasRewards is true. Otherwise the heading
        // is followed directly by the 24dp spacer before the first step.
        if (state.hasRewards) {
            Spacer(modifier = Modifier.height(12.dp))
            // periodEnd is supplied as the format argument of the reset string resource.
            Text(
                text = stringResource(StringIds.threshold_rewards_treats_reset, state.periodEnd),
                modifier = Modifier.fillMaxWidth(),
                color = AlratoTheme.alratoColors.secondaryText,
                style = AlratoTheme.alratoTypography.body
            )
            Spacer(modifier = Modifier.height(24.dp))
            // The banner receives the whole view state rather than selected fields.
            drateVelHowItWorksBanner(state)
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The three steps are separated by identical 24dp spacers, so adding a step means keeping
        // that spacing pattern.
        howItWorksStep(
            iconRes = DrawableResources.vouchers_no_picks_empty_state,
            message = stringResource(StringIds.threshold_rewards_how_it_works_step_1)
        )

        Spacer(modifier = Modifier.height(24.dp))

        howItWorksStep(
            iconRes = DrawableResources.vouchers_how_to_use_in_store_find_voucher,
            message = stringResource(StringIds.threshold_rewards_how_it_works_step_2)
        )

        Spacer(modifier = Modifier.height(24.dp))

        howItWorksStep(
            iconRes = DrawableResources.vouchers_onboarding,
            message = stringResource(StringIds.threshold_rewards_how_it_works_step_3)
        )

        Spacer(modifier = Modifier.height(24.dp))

        // The close button calls the same onClose as the toolbar's back arrow, so both exits run
        // the same sequence.
        PrimaryButtonRes(
            text = StringIds.threshold_rewards_how_it_works_close_cta,
            iconSize = IconSize.Small(),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("backToMySpendGoalsCta"),
            onClick = onClose
        )

        Spacer(modifier = Modifier.height(8.dp))
        UnderlineButtonRes(
            text = StringIds.acc_view_terms_and_conditions,
            heightConstraint = IconSize.Small(),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("ViewTermsAndConditions"),
            contentPadding = PaddingValues(0.dp),
            onClick = onViewTermsAndConditions,
            horizontalArrangement = Arrangement.Center
        )
        // The 12dp bottom padding on the last button is the only space below the scrolling
        // content.
        UnderlineButtonRes(
            text = StringIds.acc_view_faq_in_how_it_works,
            heightConstraint = IconSize.Small(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .testTag("View Frequently Asked Questions"),
            contentPadding = PaddingValues(0.dp),
            onClick = onViewFaq,
            horizontalArrangement = Arrangement.Center
        )
    }
    }
}

/**
 * Entry point for navigation. It obtains a DrateVelViewModel through Hilt unless one is passed in,
 * and turns view-model and navigator actions into the simple callbacks HowItWorksScreen expects.
 */
@Composable
fun DrateVelHowItWorksRoute(
    externalNavigator: AddressNavigator,
    onCloseScreen: () -> Unit,
    onTermsAndConditionsClick:() -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: DrateVelViewModel = hiltViewModel(),
){
    // Tied to the ON_CREATE lifecycle event rather than to composition, so recompositions do not
    // log extra page hits.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        trackPageHit(FirebaseScreen.DrateVelHowItWorks)
    }

    // Collection pauses while the lifecycle is below STARTED, and the last value is kept as
    // uiState.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // remember keeps the sheet config across recompositions. Assigning a new config is the only
    // way the sheet's content changes.
    var bottomSheetConfig by remember {
        mutableStateOf(
            BottomSheetConfig()
        )
    }

    // The sheet reads bottomSheetConfig and writes changes back through onBottomSheetUpdate, so
    // this route and the sheet share one piece of state. Nothing runs when the sheet is gone.
    VoucherSharedBottomSheet(
        bottomSheetContentState = bottomSheetConfig,
        onBottomSheetUpdate = { bottomSheetConfig = it },
        bottomSheetGoneBlock = {}
    )

    // onClose tells the view model about the tap before calling onCloseScreen, so the view model
    // is informed before the screen is left.
    HowItWorksScreen(
        state = uiState,
        onClose = {
            viewModel.onBackToSpendGoalsClicked()
            onCloseScreen()
        },
        onViewTermsAndConditions = onTermsAndConditionsClick,
        onViewFaq = {
            bottomSheetConfig = getOnExternalUrlClickBottomSheetContent(
                navigateToWebsite = { externalNavigator.navigateToDeepLink(viewModel.url) }
            )
        },
    )
}
