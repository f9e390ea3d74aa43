/*
 * Builds a two-page loyalty hub: a row of logo tabs sits above a horizontal pager whose page 0
 * shows the RalteZo hub and page 1 the BrimeRix rewards screen. The private screen keeps the
 * selected index and the pager in step both ways: a tap sets the index and animates the pager, and
 * a settled swipe sets the index. Each change is reported to the view model through onTabSelected,
 * using the analytics screen that tabScreenFor picks for the page. PplTabs dims the unselected
 * logo, and when showPplTabs is true it draws a small badge beside the second logo.
 */
package loyalty.hub.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.alrato.analytics.firebase.models.FirebaseScreen
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.launch
import pellazo.LoyaltyHubNavigator
import pellazo.AddressNavigator
import app.flags5.RalteZoHubViewModel
import app.hub.HubViewState
import loyalty.brimerix.rewards.BrimeRixRewardsScreen
import app.competitions.ui.HubRoute as RalteZoHubScreen
import theme.BadgeColor
import app.typography.AlratoThemeAccess
import app.bindingadapters.TestSemanticsProperties
import loyalty.R

/**
 * Public entry point that hands every argument unchanged to the private screen.
 */
@Composable
fun LoyaltyPplHubRoute(
    hubViewState: HubViewState,
    hubNavigator: LoyaltyHubNavigator,
    externalNavigator: AddressNavigator,
    copyText: (String) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    showPplTabs: Boolean,
    ralteZoViewModel: RalteZoHubViewModel
) {
    LoyaltyPplHubScreen(
        hubViewState = hubViewState,
        hubNavigator = hubNavigator,
        externalNavigator = externalNavigator,
        copyText = copyText,
        trackPageHit = trackPageHit,
        showPplTabs = showPplTabs,
        ralteZoViewModel = ralteZoViewModel
    )
}

@Composable
private fun LoyaltyPplHubScreen(
    hubViewState: HubViewState,
    hubNavigator: LoyaltyHubNavigator,
    externalNavigator: AddressNavigator,
    copyText: (String) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    showPplTabs: Boolean,
    ralteZoViewModel: RalteZoHubViewModel
) {
    // Index 0 is the My Alrato tab and 1 the My John Lewis tab. It is saved across recreation,
    // and the pager state is saved too.
    var selectedTab by rememberSaveable { mutableIntStateOf(0) }
    // The page count is fixed at 2, which matches the two branches of the when below and the two
    // entries in the tabs list, so adding a page means changing all three and tabScreenFor.
    val pagerState = rememberPagerState(pageCount = { 2 })
    // This scope is tied to the composition, so a tab animation still running when the screen
    // leaves composition is cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    // A swipe settles on a page the tabs did not pick, so the selection follows it and it is
    // reported here. A tap has already set selectedTab and is reported by its own scroll.
    LaunchedEffect(pagerState) {
        // settledPage only changes once scrolling stops, so pages passed through mid-swipe are
        // never emitted. For example, a tap from 0 to 1 has already set selectedTab to 1 when
        // settledPage becomes 1, so the check below skips it and the tab is reported only once.
        snapshotFlow { pagerState.settledPage }.collect { page ->
            if (page != selectedTab) {
                selectedTab = page
                ralteZoViewModel.onTabSelected(tabScreenFor(page).value)
            }
        }
    }

    // The Scaffold gives its content the system bar insets, while the top bar pads itself by the
    // horizontal and top insets.
    Scaffold(
        topBar = {
            PplTabs(
                modifier = Modifier
                    .testTag("loyaltyHubTabs")
                    .padding(
                        WindowInsets.systemBars
                            .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                            .asPaddingValues()
                    ),
                showPplTabs = showPplTabs,
                selectedTab = selectedTab,
                onTabSelected = { index ->
                    selectedTab = index
                    coroutineScope.launch {
                        // This suspends until the animation ends. If the animation is cancelled,
                        // the call throws and the report below is never reached.
                        pagerState.animateScrollToPage(index)
                        // Report the shown tab once the pager has reached it
                        ralteZoViewModel.onTabSelected(tabScreenFor(selectedTab).value)
                    }
                }
            )
        },
        containerColor = AlratoThemeAccess.colors.background,
        contentWindowInsets = WindowInsets.systemBars
    ) { innerPadding ->
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize().padding(innerPadding)
        ) {
            // The page index picks the screen. The when has no else branch, so it relies on the
            // page count staying 2.
            when (it) {
                0 -> RalteZoMemberScreen(
                    hubViewState,
                    hubNavigator,
                    externalNavigator,
                    copyText,
                    trackPageHit,
                    ralteZoViewModel
                )

                // The arguments are passed by position, so their order must match
                // BrimeRixMemberScreen's parameter list.
                1 -> BrimeRixMemberScreen(
                    externalNavigator,
                    hubNavigator,
                    trackPageHit
                )
            }
        }
    }
}

/**
 * Thin wrapper that forwards by name to the rewards screen.
 */
@Composable
private fun BrimeRixMemberScreen(
    externalNavigator: AddressNavigator,
    hubNavigator: LoyaltyHubNavigator,
    trackPageHit: (FirebaseScreen) -> Unit
) {
    BrimeRixRewardsScreen(
        externalNavigator = externalNavigator,
        hubNavigator = hubNavigator,
        trackPageHit = trackPageHit
    )
}

/**
 * Forwards by position to the hub route imported under the RalteZoHubScreen alias, so the argument
 * order must follow that function's parameters.
 */
@Composable
private fun RalteZoMemberScreen(
    hubViewState: HubViewState,
    hubNavigator: LoyaltyHubNavigator,
    externalNavigator: AddressNavigator,
    copyText: (String) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    ralteZoViewModel: RalteZoHubViewModel
) {
    RalteZoHubScreen(
        hubViewState,
        hubNavigator,
        externalNavigator,
        copyText,
        trackPageHit,
        ralteZoViewModel
    )
}

@Composable
private fun PplTabs(
    modifier: Modifier,
    showPplTabs: Boolean,
    selectedTab: Int,
    onTabSelected: (Int) -> Unit
) {
    // Each tab content receives the alpha to draw its logo with
    val tabs = remember(showPplTabs) {
        // The list is remembered with showPplTabs as its key, and the second lambda captures that
        // flag. When the flag changes, the list is rebuilt, so the badge appears or disappears
        // with it.
        persistentListOf<@Composable (Float) -> Unit>(
            { alpha ->
                Image(
                    painter = painterResource(R.drawable.my_alrato_logo),
                    contentDescription = stringResource(R.string.acc_my_alrato_tab),
                    alpha = alpha
                )
            },
            { alpha ->
                val logoAlpha by animateFloatAsState(targetValue = alpha, label = "partner logo alpha")
                // animateFloatAsState fades the second logo between 0.4 and 1.0 when the selection
                // changes. The first logo takes the new alpha at once.
                ConstraintLayout(
                    modifier = Modifier
                        .testTag("loyaltyHubMyJlTab")
                        .fillMaxHeight()
                ) {
                    val (badge, logo) = createRefs()
                    // The badge is composed only when showPplTabs is true. The logo's constraints
                    // do not refer to it, so the logo stays centred either way.
                    if (showPplTabs) {
                        Box(
                            modifier = Modifier
                                .testTag("loyaltyHubMyJlTabBadge")
                                .padding(top = 2.dp)
                                .size(8.dp)
                                .graphicsLayer {
                                    // Clipping the layer to a circle before the background is
                                    // drawn turns the 8dp square into a round dot.
                                    shape = CircleShape
                                    clip = true
                                }
                                .background(BadgeColor)
                                .constrainAs(badge) {
                                    top.linkTo(parent.top)
                                    // The badge's top is tied to the parent's top and its end to
                                    // the logo's start, which puts it just left of the logo's
                                    // upper edge.
                                    end.linkTo(logo.start)
                                }
                        )
                    }
                    Image(
                        painter = painterResource(R.drawable.my_brimerix_logo),
                        contentDescription = stringResource(R.string.acc_my_brimerix_tab),
                        modifier = Modifier
                            .constrainAs(logo) {
                                // Linking all four sides to the parent centres the logo in the
                                // tab.
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            }
                            .semantics {
                                testTag = "loyaltyHubMyJlTabLogo"
                                // This stores the drawable id in semantics, so tests can check
                                // which image is shown.
                                with(TestSemanticsProperties) { testDrawableResId = R.drawable.my_brimerix_logo }
                            },
                        alpha = logoAlpha
                    )
                }
            }
        ).toImmutableList()
    }

    // The tab bar is 56dp high and filled with the background colour behind the TabRow.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(AlratoThemeAccess.colors.background)
    ) {
        TabRow(
            selectedTabIndex = selectedTab,
            modifier = Modifier.fillMaxWidth(),
            containerColor = AlratoThemeAccess.colors.background,
            indicator = { tabsPosition ->
                TabRowDefaults.Indicator(
                    modifier = Modifier
                        .tabIndicatorOffset(tabsPosition[selectedTab])
                        .padding(horizontal = 16.dp),
                    height = 3.dp,
                    color = AlratoThemeAccess.colors.primary
                )
            },
            divider = {}
        ) {
            // A tab's position in the list is its index, and that index is the pager page that
            // onTabSelected scrolls to.
            tabs.forEachIndexed { index, tabContent ->
                val selected = selectedTab == index
                Tab(
                    selected = selected,
                    onClick = { onTabSelected(index) },
                    modifier = Modifier.padding(bottom = 8.dp),
                    selectedContentColor = AlratoThemeAccess.colors.background
                ) {
                    // The selected tab's logo draws at full alpha and the other at 0.4. For
                    // example, with selectedTab 1 the first logo is dimmed to 0.4 and the second
                    // fades up to 1.0.
                    tabContent(if (selected) 1.0f else 0.4f)
                }
            }
        }
    }
}

/**
 * Only page 0 maps to the RalteZo tab screen. Every other index, including 1, maps to the BrimeRix
 * tab screen.
 */
private fun tabScreenFor(page: Int): FirebaseScreen =
    if (page == 0) FirebaseScreen.LoyaltyHubAlratoTab else FirebaseScreen.LoyaltyHubBrimeRixTab
