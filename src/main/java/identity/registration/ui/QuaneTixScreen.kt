/*
 * Shows a registration step where the user sets marketing preferences, reads a disclaimer with
 * terms and privacy links, and submits to finish the account. QuaneTixRoute owns the state: it
 * collects the view model's UI state, turns each view model event into a navigation callback, a
 * bottom sheet or a retry snackbar, and reports the visible analytics screen. QuaneTixScreen holds
 * no state of its own and sends taps back as actions through viewModel.dispatch, or through
 * viewModel.handleAction for the preference block. getDisclaimerText writes the disclaimer's link
 * tags and handleDisclaimerTagClick reads them, so both must use the same strings.
 */
package identity.registration.ui

import actionsheet.BottomSheet
import actionsheet.getOnExternalUrlClickBottomSheetContent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.BottomSheetConfig
import quanetix.ui.compose.QuaneTixHeaderOptionsFooter
import app.resources.R
import app.snackbar.SnackbarContentState
import app.snackbar.SnackbarDefaults
import app.snackbar.CustomSnackbarHostAnimated as AlratoSnackbarHost
import app.snackbar.helpers.collectAsEffect
import app.snackbar.rememberSnackbarContentState
import app.typography.AlratoThemeAccess
import app.ui.sheets.getConfirmExitBottomSheetContent
import com.alrato.analytics.firebase.models.FirebaseScreen
import account.registration.ScreenAction as ActionWithSideEffect
import account.registration.QuaneTixScreenViewState
import account.registration.ContactAddressActions as RegistrationActionHandler
import account.registration.RegistrationScreenEvent
import app.content4.ViewEvent as QuaneTixAction
import app.content4.PreferencesEventHandler
import com.alrato.ui.buttons.PrimaryButton
import app.ui.buttons.IconSize
import com.alrato.ui.utils.StringContent
import kotlinx.coroutines.launch
import ui.shared.Toolbar

/**
 * Connects the view model to the navigation callbacks; by default the view model comes from
 * viewModel<QuaneTixViewModel>(), but any QuaneTixViewModelApi can be passed in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuaneTixRoute(
    closeWithFailure: () -> Unit,
    navigateToConfirmationScreen: () -> Unit,
    navigateToTermsAndConditionsScreen: () -> Unit,
    navigateToPrivacyNoticeScreen: (String) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    viewModel: QuaneTixViewModelApi = viewModel<QuaneTixViewModel>()
) {
    //region *** State ***
    val snackbarContentState: SnackbarContentState = rememberSnackbarContentState()
    // Resources are read here during composition because the snackbar coroutine below runs outside
    // composition, where LocalContext cannot be read.
    val resources = LocalContext.current.resources
    val coroutineScope = rememberCoroutineScope()
    // Collection pauses while the lifecycle is below STARTED, and the latest state is delivered
    // once it resumes.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    // One sheet slot is shared by the external link sheet and the exit confirmation sheet, so
    // showing one replaces the other.
    var bottomSheetState by remember {
        mutableStateOf(BottomSheetConfig())
    }
    // Holds the analytics screen currently in front; only the NavigateBackAction event moves it
    // away from account details, and the effect below moves it back once the sheet hides.
    var screen by remember {
        mutableStateOf<FirebaseScreen>(FirebaseScreen.RegistrationAccountDetails)
    }
    //endregion

    if (bottomSheetState.isVisible) {
        // Changes made by the sheet itself, such as a dismissal, are written back into
        // bottomSheetState, which also reruns the tracking effect keyed on that state.
        BottomSheet(
            contentState = bottomSheetState,
            onBottomSheetContentUpdated = { bottomSheetState = it }
        )
    }

    // Each resume reports whichever screen is current, so returning while the exit sheet is open
    // reports the exit sheet.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(screen)
    }

    LaunchedEffect(key1 = bottomSheetState) {
        // A closed sheet hands tracking back to the account details screen; nothing to track if it already has it
        if (bottomSheetState.isVisible.not()) {
            if (screen == FirebaseScreen.RegistrationAccountDetails) return@LaunchedEffect
            screen = FirebaseScreen.RegistrationAccountDetails
        }

        // Reached while a sheet is visible or right after the reset above. For example, opening
        // the exit sheet reports RegistrationExitBottomSheet, and hiding it reports
        // RegistrationAccountDetails once. The external link sheet leaves screen unchanged, so
        // opening it reports account details again.
        trackPageHit(screen)
    }

    // Back first hides an open sheet; only with no sheet showing does it dispatch Cancel, the same
    // action as the toolbar close icon.
    BackHandler {
        when {
            bottomSheetState.isVisible -> bottomSheetState = BottomSheetConfig(isVisible = false)
            else -> viewModel.dispatch(ActionWithSideEffect.Cancel)
        }
    }

    viewModel.events.collectAsEffect {
        when (it) {
            is RegistrationScreenEvent.CancelAction -> {
                // On CancelAction the sign-up is tracked first, then the confirmation screen is
                // opened.
                viewModel.trackSignUp()
                navigateToConfirmationScreen()
            }
            is RegistrationScreenEvent.ConfirmAction -> navigateToTermsAndConditionsScreen()
            is RegistrationScreenEvent.DismissAction -> closeWithFailure()
            is RegistrationScreenEvent.ShowWebsiteNavigationConfirmationBottomSheet -> {
                // The sheet's confirm callback does not open the URL itself; it dispatches
                // OpenPrivacyNotice with the event's url to the view model.
                bottomSheetState = getOnExternalUrlClickBottomSheetContent(
                    navigateToWebsite = {
                        viewModel.dispatch(ActionWithSideEffect.OpenPrivacyNotice(it.url))
                    }
                )
            }
            is RegistrationScreenEvent.NavigateBackAction -> {
                // screen changes in the same handler as the sheet, so the effect rerun caused by
                // the new sheet state reports the exit sheet rather than account details.
                screen = FirebaseScreen.RegistrationExitBottomSheet
                // Confirming the exit first records the exit analytics call, then dispatches
                // Dismiss.
                bottomSheetState = getConfirmExitBottomSheetContent {
                    viewModel.trackExitRegistrationConfirmed()
                    viewModel.dispatch(ActionWithSideEffect.Dismiss)
                }
            }
            is RegistrationScreenEvent.OpenInBrowser -> {
                navigateToPrivacyNoticeScreen(it.url)
            }
            is RegistrationScreenEvent.RetryableError -> {
                // The snackbar runs in a scope tied to this composable, so it is cancelled if the
                // route leaves composition. The retry action is set before the snackbar is shown
                // so that its button calls this error's onRetry. The message and label are chosen
                // from noNetwork.
                coroutineScope.launch {
                    val data = SnackbarDefaults.createSnackbarData(resources, it.noNetwork)
                    snackbarContentState.updateAction(it.onRetry)
                    snackbarContentState.showSnackbar(data.message, data.actionLabel)
                }
            }
        }
    }

    // Registration actions and marketing preference actions go to two separate view model entry
    // points.
    QuaneTixScreen(
        state = uiState,
        snackbarContentState = snackbarContentState,
        onAction = viewModel::dispatch,
        onMarketingAction = viewModel::handleAction,
    )
}

/**
 * Lays out the form: a Scaffold holds a toolbar whose close icon dispatches Cancel, plus the
 * shared snackbar host. Below them a scrolling card shows the title, the preference options, the
 * clickable disclaimer and a submit button whose state comes from state.buttonState.
 */
@Composable
private fun QuaneTixScreen(
    state: QuaneTixScreenViewState,
    snackbarContentState: SnackbarContentState,
    onAction: (ActionWithSideEffect<RegistrationActionHandler>) -> Unit,
    onMarketingAction: (QuaneTixAction<PreferencesEventHandler>) -> Unit,
) {

    // The toolbar takes only the top and horizontal system bar insets; the Scaffold's content
    // padding is applied to the scrolling Box instead.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Toolbar(
                content = StringContent.Resources(
                    R.string.registration_toolbar_title,
                ),
                navigationIconRes = R.drawable.ic_close,
                navigationIconDescriptionRes = R.string.acc_navigate_up,
                navigationAction = {
                    onAction(ActionWithSideEffect.Cancel)
                },
                padding = WindowInsets.systemBars
                    .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                    .asPaddingValues(),
                elevationRes = R.dimen.default_toolbar_elevation,
            )
        },
        snackbarHost = {
            AlratoSnackbarHost(
                snackbarContentState.snackbarHostState,
                snackbarContentState.action,
            )
        },
        containerColor = AlratoThemeAccess.colors.background,
    ) { padding ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            ElevatedCard(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 28.dp, end = 16.dp, bottom = 24.dp),
                shape = RectangleShape,
                colors = CardDefaults.elevatedCardColors(
                    containerColor = AlratoThemeAccess.colors.surface,
                ),
            ) {
                Column(
                    Modifier
                        .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 24.dp)
                        .testTag("quaneTixContainer"),
                ) {
                    Text(
                        text = stringResource(R.string.marketing_preferences_title),
                        color = AlratoThemeAccess.colors.primary,
                        style = AlratoThemeAccess.typography.titleStyle,
                    )
                    // The preference options render from state.quaneTixViewState and send their
                    // actions to onMarketingAction, not to onAction.
                    QuaneTixHeaderOptionsFooter(
                        viewState = state.quaneTixViewState,
                        onAction = onMarketingAction,
                        descriptionId = R.string.marketing_preferences_description,
                        showDetails = true,
                    )
                    // The same AnnotatedString is both displayed and searched on click, so
                    // annotation offsets always line up with the rendered characters.
                    val disclaimerText = getDisclaimerText()
                    // offset is the index of the tapped character. For example, if the first
                    // segment plus its space is 20 characters and the terms text is 10, taps at 20
                    // to 29 find the terms_and_conditions annotation, while a tap at 5 finds none
                    // and does nothing.
                    ClickableText(
                        text = disclaimerText,
                        style = TextStyle(lineHeight = 24.sp),
                        onClick = { offset ->
                            disclaimerText.getStringAnnotations(offset, offset)
                                .firstOrNull()
                                ?.let { handleDisclaimerTagClick(it.tag, onAction) }
                        },
                    )
                    // Submit dispatches Submit; the test tags on this button and on the column are
                    // selectors for UI tests.
                    PrimaryButton(
                        text = R.string.marketing_preferences_complete_account,
                        heightConstraint = IconSize.Large(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 24.dp)
                            .testTag("submitQuaneTix"),
                        buttonState = state.buttonState,
                        onClick = { onAction(ActionWithSideEffect.Submit) },
                    )
                }
            }
        }
    }
}

/**
 * Builds the disclaimer from three plain body segments with two link-styled segments between them;
 * each link is wrapped in a string annotation whose tag names its target.
 */
@Composable
private fun getDisclaimerText(): AnnotatedString = buildAnnotatedString {

    val activeStyle = AlratoThemeAccess.typography.bodySpanStyle

    val linkStyle = AlratoThemeAccess.typography.linkSpanStyle

    withStyle(activeStyle) {
        // The trailing space separates this text from the link that follows. The links get no
        // trailing space, so any space after a link must come from the next string resource.
        append("${stringResource(R.string.create_account_disclaimer_first)} ")
    }

    // The annotation range covers exactly the characters appended between this push and the
    // matching pop.
    pushStringAnnotation(
        tag = "terms_and_conditions",
        annotation = "terms_and_conditions"
    )

    withStyle(linkStyle) {
        append(stringResource(R.string.terms_and_conditions_placeholder))
    }

    // Without this pop the annotation would stay open, and the plain text that follows would also
    // match as the terms link.
    pop()

    withStyle(activeStyle) {
        append("${stringResource(R.string.create_account_disclaimer_second)} ")
    }

    pushStringAnnotation(
        tag = "privacy_notice",
        annotation = "privacy_notice"
    )

    withStyle(linkStyle) {
        append(stringResource(R.string.privacy_notice_placeholder))
    }

    pop()

    withStyle(activeStyle) {
        append(stringResource(R.string.create_account_disclaimer_third))
    }
}

/**
 * Maps a tapped disclaimer tag to a registration action: the terms link dispatches Continue and
 * the privacy link dispatches PrivacyNoticeClicked.
 */
private fun handleDisclaimerTagClick(
    tag: String,
    onAction: (ActionWithSideEffect<RegistrationActionHandler>) -> Unit,
) {
    // There is no else branch, so any tag not listed here is ignored.
    when (tag) {
        "terms_and_conditions" -> onAction(ActionWithSideEffect.Continue)
        "privacy_notice" -> onAction(ActionWithSideEffect.PrivacyNoticeClicked)
    }
}
