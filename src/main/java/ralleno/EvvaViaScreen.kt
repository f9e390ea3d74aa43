/*
 * Shows an informational page whose content comes from a Hilt view model. It sends one init
 * action, then reads collected state to show loading, an error panel or the sections with a footer
 * button. One-shot effects either open an external-link confirmation bottom sheet or pass a
 * pricing tier id to onContinue. The public EvvaViaScreen wires the view model, back handling,
 * status bar colour and analytics. The private overload supplies the scaffold and toolbar, and
 * Content, Body, Sections and Error draw each state. User taps go back to the view model as
 * EvvaViaAction events; openUrl starts the link only after the user confirms in the sheet.
 */
package ralleno

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import evvavia.EvvaViaAction
import evvavia.EvvaViaEffect
import evvavia.UiEvvaVia
import evvavia.UiEvvaViaSection
import app.checkout3.ValtaViaEvvaViaViewModel
import app.bottomsheet.BottomSheetConfig
import actionsheet.BottomSheet
import actionsheet.getOnExternalUrlClickBottomSheetContent
import androidx.compose.material3.ExperimentalMaterial3Api
import app.typography.AlratoThemeAccess
import valtavia.ui.Footer
import valtavia.ui.Loading
import text.HtmlText
import androidx.compose.foundation.clickable
import app.snackbar.helpers.collectAsEffect
import ui.shared.Toolbar
import modifiers.scaffoldPadding
import app.navigation4.ActivityLinkCommand
import logging.Logger
import app.persistent.PersistentList as ImmutableList

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EvvaViaScreen(
    evvaViaViewModel: ValtaViaEvvaViaViewModel = hiltViewModel(),
    onBackPress: () -> Unit,
    onContinue: (String) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    val systemUiController = rememberSystemUiController()
    val context = LocalContext.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // changes made in the background only appear once the screen is visible again.
    val uiState by evvaViaViewModel.state.collectAsStateWithLifecycle()
    // Plain remember, so unlike the flag below, the sheet state does not survive activity
    // recreation.
    var bottomSheetConfig by remember { mutableStateOf(BottomSheetConfig()) }
    var shouldLaunchInitialContinue by rememberSaveable { mutableStateOf(true) }

    // Sends the initial event only once; the flag survives recreation.
    LaunchedEffect(shouldLaunchInitialContinue) {
        if (shouldLaunchInitialContinue) {
            // The flag is cleared before the event is sent; the key change restarts this effect,
            // but the restarted run sees false and sends nothing.
            shouldLaunchInitialContinue = false
            evvaViaViewModel.onEvent(EvvaViaAction.OnInitView)
        }
    }

    // OpenUrl does not leave the app directly: it swaps in a sheet config whose navigateToWebsite
    // callback calls openUrl with the view model's logger, so the browser opens only if the user
    // confirms.
    evvaViaViewModel.events.collectAsEffect { effect ->
        when (effect) {
            is EvvaViaEffect.OpenUrl -> {
                bottomSheetConfig =
                    getOnExternalUrlClickBottomSheetContent(
                        navigateToWebsite = { openUrl(context, effect.url, evvaViaViewModel.logger) },
                    )
            }

            is EvvaViaEffect.NavigateToPricingTier -> onContinue(effect.pricingTierId)
        }
    }

    // SideEffect runs after every successful recomposition, so the white bar with dark icons is
    // reapplied even if another screen changed it.
    SideEffect {
        systemUiController.setStatusBarColor(Color.White, darkIcons = true)
    }

    // The sheet is composed only while its config is visible, and any change it reports is written
    // back, so closing it from inside hides it here too.
    if (bottomSheetConfig.isVisible) {
        BottomSheet(
            contentState = bottomSheetConfig,
            onBottomSheetContentUpdated = { bottomSheetConfig = it },
        )
    }

    // Back is consumed in two steps when a sheet is open: the first press replaces the config with
    // BottomSheetConfig(false), and only the next press reaches onBackPress.
    BackHandler {
        if (bottomSheetConfig.isVisible) {
            bottomSheetConfig = BottomSheetConfig(false)
        } else {
            onBackPress()
        }
    }

    // Fires on every ON_RESUME, so coming back from the browser or another app records a second
    // page hit.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        trackPageHit(FirebaseScreen.EvvaVia)
    }

    EvvaViaScreen(
        applyBottomPadding = evvaViaViewModel.isFeatureEnabled,
        onBackPress = onBackPress,
    ) {
        // Branch order matters: isLoading wins over showError, which wins over isReady, and if
        // none is true the surface stays empty. The !! assumes content is non-null whenever
        // isReady is true; otherwise it throws.
        when {
            uiState.isLoading -> Loading()

            // Retry resends OnInitView, the same action as the first load, while the error footer
            // sends OnFaqsClick.
            uiState.showError ->
                Error(
                    onRetry = { evvaViaViewModel.onEvent(EvvaViaAction.OnInitView) },
                    onFooterClick = { evvaViaViewModel.onEvent(EvvaViaAction.OnFaqsClick) },
                )

            // The footer button here sends OnContinue, which the view model can answer with
            // NavigateToPricingTier, reaching onContinue through the effect collector above.
            uiState.isReady ->
                Content(
                    uiState = uiState.content!!,
                    onLinkClick = { url -> evvaViaViewModel.onEvent(EvvaViaAction.OnExternalLink(url)) },
                    onRetry = { evvaViaViewModel.onEvent(EvvaViaAction.OnContinue) },
                )
        }
    }
}

/**
 * Wraps the state content in a Scaffold whose toolbar pads itself only by the status-bar top and
 * horizontal insets; the bottom inset is applied to the content through scaffoldPadding only when
 * applyBottomPadding, taken from isFeatureEnabled, is true.
 */
@Composable
private fun EvvaViaScreen(
    applyBottomPadding: Boolean,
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
                padding =
                    WindowInsets.statusBars
                        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                        .asPaddingValues(),
                elevationRes = R.dimen.default_toolbar_elevation,
            )
        },
        containerColor = AlratoThemeAccess.alratoColors.background,
        content = { paddingValues ->
            Surface(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .scaffoldPadding(paddingValues, applyBottomPadding),
                color = Color.Transparent,
                content = content,
            )
        },
    )
}

@Composable
private fun Content(
    uiState: UiEvvaVia,
    onLinkClick: (String) -> Unit,
    onRetry: () -> Unit,
) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (body, footer) = createRefs()
        Body(
            title = uiState.pageTitle,
            sections = uiState.sections,
            modifier =
                Modifier.constrainAs(body) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    // Tying the body bottom to the footer top with fillToConstraints height gives
                    // the body exactly the space above the footer, so long text scrolls instead of
                    // pushing the footer off screen.
                    bottom.linkTo(footer.top)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            onLinkClick = onLinkClick,
        )
        Footer(
            onClick = onRetry,
            modifier =
                Modifier.fillMaxWidth().constrainAs(footer) {
                    // The footer has no top link, so it wraps its own height and stays pinned to
                    // the bottom edge.
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
        )
    }
}

@Composable
private fun Body(
    title: String,
    sections: ImmutableList<UiEvvaViaSection>,
    modifier: Modifier = Modifier,
    onLinkClick: (String) -> Unit,
) {
    // verticalScroll comes before padding, so the 16dp padding belongs to the scrolled content and
    // moves with it, while the caller's constraints stay on the outer modifier.
    Column(
        modifier =
            modifier
                .verticalScroll(
                    rememberScrollState(),
                )
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier.testTag("contentTitle"),
            style = AlratoThemeAccess.alratoTypography.headline,
            color = AlratoThemeAccess.alratoColors.primaryText,
        )
        Sections(sections, onLinkClick)
    }
}

@Composable
private fun Sections(
    sections: ImmutableList<UiEvvaViaSection>,
    onLinkClick: (String) -> Unit,
) {
    // Each section gives a header 24dp below the previous block and an HTML body 8dp below its
    // header. Links in the body go to onLinkClick, which becomes OnExternalLink. Both test tags
    // repeat once per section, so tests see one node per section.
    sections.forEach {
        Text(
            text = it.header,
            modifier = Modifier.padding(top = 24.dp).testTag("sectionText"),
            style = AlratoThemeAccess.alratoTypography.subheadline,
            color = AlratoThemeAccess.alratoColors.primaryText,
        )
        HtmlText(
            text = it.text,
            style = AlratoThemeAccess.alratoTypography.body,
            color = AlratoThemeAccess.alratoColors.primaryText,
            modifier = Modifier.padding(top = 8.dp).testTag("sectionTextLink"),
            onLinkClick = onLinkClick,
        )
    }
}

@Composable
private fun Error(
    onRetry: () -> Unit,
    onFooterClick: () -> Unit,
) {
    // The Box lets the message column sit at the top while the footer aligns to the bottom; if
    // they overlap, the footer is drawn over the column because it comes later.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.pre_contract_error_title),
                modifier = Modifier.fillMaxWidth().testTag("errorTitle"),
                textAlign = TextAlign.Center,
                style = AlratoThemeAccess.alratoTypography.subheadline,
            )
            // The whole message, not just the underlined link span, is clickable and triggers the
            // retry.
            Text(
                modifier =
                    Modifier.fillMaxWidth().padding(top = 8.dp)
                        .clickable { onRetry() }
                        .testTag("errorMessage"),
                textAlign = TextAlign.Center,
                text = buildErrorText(),
            )
        }
        Footer(modifier = Modifier.align(Alignment.BottomCenter), onClick = onFooterClick)
    }
}

@Composable
private fun buildErrorText(): AnnotatedString =
    buildAnnotatedString {
        withStyle(AlratoThemeAccess.alratoTypography.bodySpanStyle) {
            append(stringResource(R.string.pre_contract_error_message))
        }
        append(" ")
        withStyle(
            AlratoThemeAccess.alratoTypography.linkSpanStyle.copy(textDecoration = TextDecoration.Underline),
        ) {
            append(stringResource(R.string.pre_contract_error_message_link))
        }
    }

/**
 * Starts the link through ActivityLinkCommand, passing FLAG_ACTIVITY_NEW_TASK as an extra under
 * the key "flags" together with the view model's logger.
 */
private fun openUrl(
    context: Context,
    url: String,
    logger: Logger,
) {
    ActivityLinkCommand(
        context = context,
        url = url,
        logger = logger,
        intentExtras =
            bundleOf(
                "flags" to Intent.FLAG_ACTIVITY_NEW_TASK,
            ),
    ).open()
}
