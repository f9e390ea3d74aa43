/*
 * Draws the trolley screen and turns view-model events into bottom sheets and caller events.
 * TrolleyScreen reads trolley state from TrolleyViewModel and renders a toolbar plus either an
 * empty view or a lazy list of items. While the screen is resumed it collects action flows from
 * both view models. Each action maps to one of the private sheet builders, and every builder hands
 * its ActionSheetConfig to trolleyView.showActionSheet. User choices inside those sheets leave the
 * screen as TrolleyEvent values passed to onTrolleyScreenAction.
 */
package trolley.ui

import app.activity.ButtonAction
import app.activity.CheckoutAction
import app.activity.DismissAction
import app.activity.SaveAndExitAction
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bottomsheet.BottomSheetContentState
import app.bottomsheet.ClickAction
import com.alrato.caldetia.domain.models.shop.trolley.item.CaldeTiaShopTrolleyItemType
import app.snackbar.helpers.collectAsEffect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.resources6.StringResources
import app.scanning.ScanCardViewModel
import app.typography.ColorTokens
import caldetia.trolley.ui.TrolleyViewModel
import app.caldetia.sheet.ActionSheetConfig
import app.caldetia.sheet.CheckoutSavingsSummary
import app.caldetia.sheet.CaldeTiaState
import app.caldetia.sheet.TrolleyAction
import app.caldetia.sheet.TrolleyEvent2 as TrolleyEvent

/**
 * Both view models default to the ones scoped to the current owner; callers may pass their own for
 * previews or tests.
 */
@Composable
fun TrolleyScreen(
    scanCardViewModel: ScanCardViewModel = viewModel<ScanCardViewModel>(),
    trolleyView: TrolleyViewModel = viewModel<TrolleyViewModel>(),
    onTrolleyScreenAction: (TrolleyEvent) -> Unit,
) {
    val trolleyState by trolleyView.trolleyStateFlow.collectAsStateWithLifecycle()
    val coroutineScope = rememberCoroutineScope()
    val lazyListState = rememberLazyListState()
    // derivedStateOf means recomposition happens only when canScrollBackward flips between true
    // and false, not on every scroll offset change; the value drives the toolbar highlight.
    val canScrollBack by remember { derivedStateOf { lazyListState.canScrollBackward } }
    // Because the LaunchedEffect below is keyed on this value, every change of scrollToTop
    // restarts that effect.
    val scrollState by remember { derivedStateOf { trolleyState.scrollToTop } }
    // Scrolls the list back to the first item each time the state asks for it.
    LaunchedEffect(key1 = scrollState) {
        // When the key becomes true, the effect restarts, the flow emits true, and onLoaded runs
        // before the scroll to index 0; a false key emits nothing, so no scroll happens.
        snapshotFlow {
            scrollState
        }.filter { scrollToTop ->
            scrollToTop
        }.collect {
            trolleyView.onLoaded()
            // The scroll runs in the composition-scoped coroutine scope rather than inside
            // collect, so the collector does not wait for the scroll to finish.
            coroutineScope.launch { lazyListState.scrollToItem(0) }
        }
    }

    // Runs once per lifecycle creation, so a reload is not repeated when the screen only returns
    // from the background.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        trolleyView.reload()
    }
    // Runs on every resume, including the first, so onboarding is started and a RefreshEvent is
    // sent each time the screen comes back to the foreground.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        scanCardViewModel.startOnboarding()
        onTrolleyScreenAction(TrolleyEvent.RefreshEvent)
    }
    // Null decoded values are dropped, and non-null values reach updateDecodedInfo only while the
    // lifecycle is at least RESUMED.
    trolleyView.getDecodedInfoFlow().filterNotNull().collectAsEffect(
        lifecycleState = Lifecycle.State.RESUMED,
        block = trolleyView::updateDecodedInfo,
    )
    // EmptyState closes any open sheet, TotalsState opens the checkout totals sheet, and any other
    // content state is ignored.
    trolleyView.getActionFlow().collectAsEffect(lifecycleState = Lifecycle.State.RESUMED) { action ->
        when (action) {
            is CaldeTiaState.ContentState.EmptyState -> showDefaultSheet(trolleyView::showActionSheet)
            is CaldeTiaState.ContentState.TotalsState -> showTotalsSheet(
                trolleyView::showActionSheet,
                action.totals,
                onTrolleyScreenAction
            )
            else -> {}
        }
    }
    // ApplyAction shows a rescan notice; ScanAction shows a confirm sheet whose button sends
    // RetryEvent to the caller.
    scanCardViewModel.events.collectAsEffect { action ->
        when (action) {
            TrolleyAction.ApplyAction -> {
                showOccasionalRescanSheet(trolleyView::showActionSheet)
            }

            TrolleyAction.ScanAction -> {
                showConfirmSheet(trolleyView::showActionSheet) {
                    onTrolleyScreenAction(TrolleyEvent.RetryEvent)
                }
            }
        }
    }
    // Every system back press is intercepted here, so the screen is left only through an action in
    // the exit sheet.
    BackHandler { showExitActionSheet(trolleyView::showActionSheet, onTrolleyScreenAction) }
    // The top bar is rebuilt from the toolbar part of the state; its button calls onCancel on the
    // view model.
    Scaffold(modifier = Modifier, topBar = {
        val toolbarState = trolleyState.trolleyToolbarState
        showTrolleyTopAppBar(
            title = toolbarState.title,
            totalLabel = toolbarState.checkoutSummaryBarState.totalEstimatedCost,
            buttonState = toolbarState.checkoutSummaryBarState.buttonState,
            highlighted = canScrollBack,
            isOffline = toolbarState.showNetworkBanner,
            showCheckoutSummary = toolbarState.showCheckoutSummaryBar,
            onButtonClick = {
                trolleyView.onCancel()
            },
        )
    }, containerColor = ColorTokens.colorULower) { innerPadding ->
        // The bottom inset is left out; the list adds its own bottom content padding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = innerPadding.calculateStartPadding(LayoutDirection.Ltr),
                    top = innerPadding.calculateTopPadding(),
                    end = innerPadding.calculateEndPadding(LayoutDirection.Ltr),
                ), contentAlignment = Alignment.TopStart
        ) {
            // This branch decides between the empty view and the list, so EmptyTrolleyView always
            // receives visible = true.
            val trolleyListItems = trolleyState.trolleyListItems
            if (trolleyListItems.isEmpty()) {
                EmptyTrolleyView(
                    visible = trolleyListItems.isEmpty(),
                    isFreeWifiConnected = trolleyState.isConnectedThroughWifi,
                    showHotDrink = trolleyState.isFreeHotDrinkAvailable,
                    onTrolleyScreenAction
                )
            } else {
                // The list shares lazyListState with the scroll-to-top effect and with
                // canScrollBack, so both rely on this list staying on screen.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ColorTokens.colorULower)
                        .testTag("spgTrolleyList"),
                    state = lazyListState,
                    contentPadding = PaddingValues(bottom = 92.dp),
                    reverseLayout = false,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The key includes showQuantityControls, so toggling the controls gives the
                    // row a new key and any state the row remembers is reset. contentType returns
                    // null for every row, so all rows share a single reuse type.
                    items(count = trolleyListItems.size, key = { index ->
                        val itemEntry = trolleyListItems[index]
                        itemEntry.internalId + itemEntry.showQuantityControls
                    }, contentType = { null }) { itemIndex ->
                        val itemEntry = trolleyListItems[itemIndex]
                        // Skeleton entries are drawn as placeholder rows and get none of the item
                        // callbacks.
                        if (itemEntry.itemType is CaldeTiaShopTrolleyItemType.Skeleton) {
                            showSkeletonItem()
                        } else {
                            // Edit, barcode and button callbacks go to the view model; any other
                            // trolley event goes straight to the caller.
                            ContentItem(
                                itemEntry,
                                onEditMode = trolleyView::onItemEdited,
                                onBarcodeScanned = trolleyView::onBarcodeScanned,
                                onEvent = trolleyView::onButtonEvent,
                                onTrolleyAction = onTrolleyScreenAction
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The save-and-exit button sends RemoveItemEvent to the caller; DismissAction is listed as the
 * second choice.
 */
private fun showExitActionSheet(
    showActionSheet: (ActionSheetConfig) -> Unit,
    onTrolleyAction: (TrolleyEvent) -> Unit
) {
    // Like the other builders, this only builds a config; showing and closing the sheet are left
    // to showActionSheet.
    showActionSheet(
        ActionSheetConfig(
            bottomSheetType = BottomSheetContentState.ActionsContent(
                title = StringResources.spg_exit_title,
                description = StringResources.spg_exit_description_with_save,
                actions =
                listOf(

                    SaveAndExitAction(onClick = { onTrolleyAction(TrolleyEvent.RemoveItemEvent) }),
                    DismissAction
                )
            ),
            true
        )
    )
}



/**
 * Cost and savings both come from the CheckoutSavingsSummary carried by the TotalsState action;
 * the checkout button sends CheckoutEvent.
 */
private fun showTotalsSheet(
    showActionSheet: (ActionSheetConfig) -> Unit,
    totals: CheckoutSavingsSummary,
    onTrolleyAction: (TrolleyEvent) -> Unit,
) = showActionSheet(
    ActionSheetConfig(
        BottomSheetContentState.TotalSummaryContent(
            total = totals.totalEstimatedCost,
            totalTitle = StringResources.spg_checkout_pricing_totals,
            savingsTitle = StringResources.spg_checkout_pricing_savings,
            description = StringResources.spg_checkout_description,
            savings = totals.savings,
            action = CheckoutAction { onTrolleyAction(TrolleyEvent.CheckoutEvent) }
        ),
        true
    )
)

/**
 * The sheet holds one clickable action, and the lambda passed in decides what that click does.
 */
private fun showConfirmSheet(
    showActionSheet: (ActionSheetConfig) -> Unit,
    onTrolleyAction: () -> Unit
) = showActionSheet(
    ActionSheetConfig(
        BottomSheetContentState.ActionButtonContent(
            action = ClickAction {
                // For ScanAction this lambda sends RetryEvent.
                onTrolleyAction()
            }
        ),
        true
    )
)

/**
 * A Dismissed content state is passed instead of real content, which is how an EmptyState action
 * closes the current sheet.
 */
private fun showDefaultSheet(showActionSheet: (ActionSheetConfig) -> Unit) = showActionSheet(
    ActionSheetConfig(
        BottomSheetContentState.Closed.Dismissed,
        true
    )
)

/**
 * The sheet has one acknowledgement button, and no click handler is given for it here.
 */
private fun showOccasionalRescanSheet(showActionSheet: (ActionSheetConfig) -> Unit) = showActionSheet(
    ActionSheetConfig(
        bottomSheetType = BottomSheetContentState.ActionsContent(
            StringResources.spg_occasional_rescan_title,
            StringResources.spg_occasional_rescan_message,
            listOf(
                ButtonAction(StringResources.spg_ok_got_it)
            )
        ),
        true
    )
)
