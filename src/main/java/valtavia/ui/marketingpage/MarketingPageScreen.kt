/*
 * MarketingPageScreen reads its state from the view model and sends every user action back through
 * handleEvent. It also collects one-off effects: navigation is passed to the caller, and links are
 * turned into a confirmation bottom sheet. That sheet lives in local state, and both the sheet and
 * back handling depend on it. The state decides between the loading, error and content views. In
 * the content view, a scrolling column sits above a footer that stays in place.
 */
package valtavia.ui.marketingpage

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.gestures.animateScrollBy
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import actionsheet.BottomSheet
import actionsheet.getOnExternalUrlClickBottomSheetContent
import app.bottomsheet.BottomSheetConfig
import app.checkout3.ValtaViaMarketingViewModel
import app.navigation4.ActivityLinkCommand
import app.snackbar.helpers.collectAsEffect
import app.valtavia.marketing.MarketingPageEvent
import app.valtavia.marketing.MarketingPageNavigation
import app.valtavia.marketing.MarketingPageScreenState
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.ui.utils.StringContent
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import kotlinx.coroutines.launch
import modifiers.scaffoldPadding
import theme.AppTheme
import ui.shared.InformationAlert
import ui.shared.ProductAction
import ui.shared.Toolbar
import valtavia.ui.Error
import valtavia.ui.Footer
import valtavia.ui.Loading

/**
 * The first page of the delivery pass journey: the pass's benefits, its price options and FAQs.
 * Continue goes on to the pre-contract page with the chosen option's ids; back or close leaves the
 * whole journey.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MarketingPageScreen(
    viewModel: ValtaViaMarketingViewModel = hiltViewModel(),
    navigateBack: () -> Unit,
    navigateToNext: (evvaViaId: String, pricingTierId: String) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    val systemUiController = rememberSystemUiController()
    val context = LocalContext.current
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Local state for the bottom sheet. The external-link effect sets it, and the sheet itself and
    // back handling update it.
    var bottomSheetConfig by remember { mutableStateOf(BottomSheetConfig()) }

    // Keyed on Unit, so the init event is sent once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) { viewModel.handleEvent(MarketingPageEvent.OnInitView) }

    // NavigateToEvvaVia passes its two ids to the caller. OpenLink only fills the sheet config,
    // and the link opens from the sheet's website action.
    viewModel.effects.collectAsEffect { effect ->
        when (effect) {
            is MarketingPageNavigation.NavigateToEvvaVia -> navigateToNext(effect.evvaViaId, effect.priceId)
            // Links leave the app, so they open only once the user confirms in the sheet.
            is MarketingPageNavigation.OpenLink ->
                bottomSheetConfig = getOnExternalUrlClickBottomSheetContent(
                    navigateToWebsite = {
                        ActivityLinkCommand(
                            context = context,
                            url = effect.url,
                            logger = viewModel.logger,
                            intentExtras = bundleOf("flags" to Intent.FLAG_ACTIVITY_NEW_TASK),
                        ).open()
                    },
                )
        }
    }

    // SideEffect runs after every successful recomposition, so the white status bar with dark
    // icons is applied again each time.
    SideEffect { systemUiController.setStatusBarColor(Color.White, darkIcons = true) }

    // Runs on every resume, so coming back to this screen logs another page hit.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { trackPageHit(FirebaseScreen.MarketingPage) }

    // The sheet is composed only while its config is visible. Its own updates are written back to
    // bottomSheetConfig.
    if (bottomSheetConfig.isVisible) {
        BottomSheet(
            contentState = bottomSheetConfig,
            onBottomSheetContentUpdated = { bottomSheetConfig = it },
        )
    }

    // Back closes an open sheet first; otherwise it leaves the journey.
    BackHandler {
        if (bottomSheetConfig.isVisible) bottomSheetConfig = BottomSheetConfig(false) else navigateBack()
    }

    Scaffold(
        topBar = {
            Toolbar(
                content = StringContent.Resources(R.string.dp_toolbar_title),
                navigationIconRes = R.drawable.ic_close,
                navigationIconDescriptionRes = R.string.close,
                navigationAction = navigateBack,
                padding = WindowInsets.statusBars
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
                .scaffoldPadding(paddingValues, viewModel.featureToggleEnabled),
            color = Color.Transparent,
        ) {
            // Loading wins over error, and error wins over content. If no flag is set, the surface
            // is left empty. An error state must carry a non-null errorState for the !! to hold.
            when {
                state.isLoading -> Loading()
                state.hasError -> Error(state.errorState!!)
                state.contentVisible -> Content(state, viewModel::handleEvent)
            }
        }
    }
}

@Composable
private fun Content(
    state: MarketingPageScreenState,
    onEvent: (MarketingPageEvent) -> Unit,
) {
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    // The screen height in pixels, not the height of the scroll area. The FAQ overflow below is
    // measured against it.
    val viewportBottom = with(LocalDensity.current) { LocalConfiguration.current.screenHeightDp.dp.toPx() }

    Column(modifier = Modifier.fillMaxSize()) {
        // weight(1f) gives the scrolling column the height left over after the footer, so the
        // footer stays fixed at the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState)
                .testTag("marketingPageContent"),
        ) {
            Header(Modifier.fillMaxWidth())
            Benefits(Modifier.fillMaxWidth().padding(16.dp))
            state.configurableMessage?.let { message ->
                InformationAlert(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    message = ProductAction.TextValue(message.value),
                )
            }
            // Content must only be shown once pricing tiers and FAQs are set, or the !! throws. An
            // empty id means no tier is selected yet.
            Tiers(
                pricingTiers = state.pricingTiers!!,
                selectedPricingTierId = state.selectedPricingTierId.orEmpty(),
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                onTierSelected = { tierId, evvaViaId ->
                    onEvent(MarketingPageEvent.OnTierSelected(tierId, evvaViaId))
                },
                onTermsClick = { onEvent(MarketingPageEvent.OnTermsClicked) },
            )
            // Example: an answer with top 1800px, height 400px and a screen height of 2000px
            // overflows by 200px, so the column scrolls by 200px. An answer that is fully visible
            // gives no scroll.
            Faqs(
                faqs = state.faqs!!,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                onExternalLink = { url -> onEvent(MarketingPageEvent.OnExternalLinkClicked(url)) },
                onFaqCollapsed = {},
                // An answer opened below the visible area is scrolled into view.
                onFaqExpanded = { _, answerTop, answerHeight ->
                    val overflow = answerTop + answerHeight - viewportBottom
                    if (overflow > 0f) scope.launch { scrollState.animateScrollBy(overflow) }
                },
            )
        }
        // Continue sends OnContinue. Navigation to the next page comes back from the view model as
        // an effect.
        Footer(
            modifier = Modifier.fillMaxWidth(),
            onClick = { onEvent(MarketingPageEvent.OnContinue) },
        )
    }
}
