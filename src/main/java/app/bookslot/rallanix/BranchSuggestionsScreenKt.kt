/*
 * Shows a list of suggested branches under a postcode search entry, with a modal bottom sheet that
 * explains car park collection. BranchSuggestionsScreen owns the sheet state and wraps
 * BranchSuggestionsScaffold, which adds the toolbar, shows a no-network snackbar with a retry
 * action, and draws BranchSuggestionsCard only while the content state is loading or loaded. The
 * card walks the item list and picks a row composable for each item type. Row clicks travel back
 * up as callbacks: branch rows report their list index and address, the search box reports a plain
 * click, and the car park label opens the sheet through a coroutine.
 */
package app.bookslot.rallanix

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.insets.ui.Scaffold
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.rallanix.model.BranchAddress
import com.alrato.ui.utils.StringContent
import branchsearch.BranchSearchItem
import quadabex.QuadaBexScreenState
import quadabex.QuadaBexState
import actionsheet.showAlertContent
import actionsheet.SheetAction
import androidx.compose.material.ripple
import app.persistent.persistentListOf
import app.snackbar.CustomSnackbarHost
import app.snackbar.SnackbarDefaults
import ui.shared.Toolbar
import app.typography.AppTheme
import app.typography.ColorTokens
import kotlinx.coroutines.launch

/**
 * Draws the search entry, then one row per item, with a divider after every row except the loading
 * row. The position given to onBranchSelected is the item's index in the whole list, labels and
 * loading rows included, so for items [ClosestToBranch, Branch, Branch] the second branch reports
 * 2, not 1.
 */
@Composable
private fun BranchSuggestionsCard(
    isFirstCard: Boolean,
    items: List<BranchSearchItem>,
    modifier: Modifier = Modifier,
    onSearchClick: () -> Unit,
    onBranchSelected: (position: Int, branch: BranchAddress) -> Unit,
    onCarParkClick: () -> Unit,
) {
    Card(
        modifier = modifier,
        shape = RectangleShape,
        backgroundColor = ColorTokens.cardBackground,
        elevation = 4.dp,
    ) {
        // With isFirstCard true the bottom padding is dropped, so the last divider meets the card
        // edge; the only caller here passes false, which pads all four sides by 16dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    if (isFirstCard) PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp)
                    else PaddingValues(16.dp),
                ),
        ) {
            PostcodeSearchBox(
                onClick = onSearchClick,
            )
            Divider(
                color = ColorTokens.divider,
                thickness = 1.dp,
            )
            items.forEachIndexed { index, listItem ->
                when (listItem) {
                    is BranchSearchItem.CarParkCollection -> {
                        // extraSpace adds a 16dp gap and an extra divider above the car park
                        // label, on top of the divider after the previous row.
                        if (listItem.extraSpace) {
                            Spacer(
                                modifier = Modifier.size(16.dp),
                            )
                            Divider(
                                color = ColorTokens.divider,
                                thickness = 1.dp,
                            )
                        }
                        CarParkCollectionLabel(
                            onClick = onCarParkClick,
                        )
                    }

                    is BranchSearchItem.Branch -> {
                        SuggestedAddress(
                            titleLine1 = listItem.branchAddress.firstLine,
                            titleLine2 = listItem.branchAddress.postcode,
                            distance = if (listItem.hasDistance) {
                                // The distance text is the branch name with its comma joined to
                                // the distance value, so both appear together; null hides the
                                // distance in SuggestedAddress.
                                listItem.branchAddress.nameWithComma + listItem.branchAddress.distance
                            } else {
                                null
                            },
                            isLastUsed = listItem.isLastUsed,
                            isCarPark = listItem.branchAddress.carParkCollectionAvailable,
                            onClick = {
                                onBranchSelected(index, listItem.branchAddress)
                            },
                        )
                    }

                    is BranchSearchItem.ClosestToBranch -> {
                        ClosestToBranchLabel(
                            branchName = listItem.name,
                            postcode = listItem.postcode,
                        )
                    }

                    // LoadingItem is matched by equality rather than by type, so it is a single
                    // object.
                    BranchSearchItem.LoadingItem -> {
                        FindingStoresLoading()
                    }

                    // The other search rows belong to the search screen; suggestions never hold
                    // them.
                    else -> Unit
                }
                // The loading row is left without a trailing divider, so a list that ends while
                // still loading has no rule under the spinner.
                if (listItem !is BranchSearchItem.LoadingItem) {
                    Divider(
                        color = ColorTokens.divider,
                        thickness = 1.dp,
                    )
                }
            }
        }
    }
}

/**
 * Connects the screen state to a Material scaffold. The toolbar comes from toolbarState, a
 * snackbar is shown for the no-network state, and the suggestions card is drawn for the loading
 * and loaded states.
 */
@Composable
private fun BranchSuggestionsScaffold(
    viewState: QuadaBexScreenState,
    modifier: Modifier = Modifier,
    onNavigationClick: () -> Unit,
    onSearchClick: () -> Unit,
    onBranchSelected: (position: Int, branchAddress: BranchAddress) -> Unit,
    onCarParkClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // Remembered so the snackbar host state, and any snackbar it is showing, survives
    // recomposition.
    val scaffoldState = rememberScaffoldState()

    val toolbarState = viewState.toolbarState
    val contentState = viewState.contentState

    // Non-null only in NoNetworkState; every other content state gives null, which is the key the
    // effect below reacts to.
    val snackbarParams = (contentState as? QuadaBexState.NoNetworkState)?.let {
        SnackbarDefaults.snackbarData(
            noNetwork = it.noNetwork,
        )
    }
    // The effect restarts only when snackbarParams changes by equality, so recomposing with the
    // same no-network data does not show the snackbar again. When the state leaves NoNetworkState
    // the key becomes null, and the old effect is cancelled. That cancels the suspended
    // showSnackbar call, which removes the snackbar from the host.
    LaunchedEffect(key1 = snackbarParams) {
        snackbarParams?.let {
            scaffoldState.snackbarHostState.showSnackbar(
                message = it.message,
                actionLabel = it.actionLabel,
                duration = it.duration,
            )
        }
    }

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            Toolbar(
                content = toolbarState.title,
                navigationIconRes = toolbarState.navigationDrawable,
                navigationIconDescriptionRes = toolbarState.navigationContentDescription,
                navigationAction = onNavigationClick,
                padding = WindowInsets.statusBars.asPaddingValues(),
                elevationRes = toolbarState.elevation,
            )
        },
        snackbarHost = {
            CustomSnackbarHost(
                hostState = it,
                onClick = onRetryClick,
            )
        },
        content = { paddingValues ->
            Surface(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                color = ColorTokens.background,
                elevation = 4.dp,
            ) {
                // Any other content state, such as NoNetworkState, leaves the surface empty apart
                // from its background colour.
                if (contentState is QuadaBexState.LoadingState || contentState is QuadaBexState.LoadedState) {
                    BranchSuggestionsCard(
                        isFirstCard = false,
                        items = contentState.branchAddresses,
                        onSearchClick = onSearchClick,
                        onBranchSelected = onBranchSelected,
                        onCarParkClick = onCarParkClick,
                    )
                }
            }
        },
    )
}

/**
 * Entry point for the screen. It holds a hidden modal bottom sheet with car park collection
 * instructions and a single OK action, and shows it when the car park label in the list is tapped.
 * The back button and the OK action both hide it again.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun BranchSuggestionsScreen(
    viewState: QuadaBexScreenState,
    onNavigationClick: () -> Unit,
    onSearchClick: () -> Unit,
    onQuadaBexClick: (position: Int, BranchAddress) -> Unit,
    onRetryClick: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden. confirmValueChange returns true, so every swipe or tap that changes
    // its state is accepted, and skipHalfExpanded makes show() open it fully instead of stopping
    // halfway.
    val modalState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = { true }, skipHalfExpanded = true)

    // Back closes the sheet while it is showing
    BackHandler(enabled = modalState.isVisible) {
        // hide() suspends while it animates, so it runs in the remembered scope rather than inside
        // the handler.
        coroutineScope.launch { modalState.hide() }
    }

    ModalBottomSheetLayout(
        sheetState = modalState,
        sheetContent = {
            showAlertContent(
                title = StringContent.Resources(R.string.car_park_collection_instructions_title),
                subtitle = StringContent.Resources(R.string.car_park_collection_instructions_body),
                actions = persistentListOf(SheetAction.Companion.OkAction),
                onActionClick = { coroutineScope.launch { modalState.hide() } },
            )
        },
    ) {
        // Only the car park callback is handled here, by opening the sheet. The others are passed
        // straight up, and onQuadaBexClick becomes the scaffold's onBranchSelected.
        BranchSuggestionsScaffold(
            viewState = viewState,
            modifier = Modifier.fillMaxSize(),
            onNavigationClick = onNavigationClick,
            onSearchClick = onSearchClick,
            onBranchSelected = onQuadaBexClick,
            onCarParkClick = { coroutineScope.launch { modalState.show() } },
            onRetryClick = onRetryClick,
        )
    }
}

/**
 * A full-width tappable row with an information icon and the car park instructions title; the
 * click only forwards onClick, which the screen uses to open the sheet.
 */
@Composable
private fun CarParkCollectionLabel(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorTokens.background)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = onClick,
            )
            .padding(horizontal = 20.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so screen readers read only the text beside it.
        Icon(
            painter = painterResource(id = R.drawable.ic_information_blue),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = ColorTokens.contentPrimary,
        )
        Spacer(
            modifier = Modifier.size(8.dp),
        )
        Text(
            text = stringResource(id = R.string.car_park_collection_instructions_title),
            color = ColorTokens.contentPrimary,
            style = AppTheme.typography.label.copy(fontSize = 12.sp),
        )
    }
}

/**
 * Heads the suggestions with the place they are closest to. With a branch name it formats both the
 * name and the postcode; with a null name it uses the postcode-only string.
 */
@Composable
private fun ClosestToBranchLabel(
    branchName: String?,
    postcode: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .testTag(tag = "closestToBranchLabel")
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 10.dp),
    ) {
        Text(
            text = if (branchName != null) stringResource(
                id = R.string.closest_stores_to_branch_label,
                branchName,
                postcode,
            )
            else stringResource(id = R.string.closest_stores_to_postcode_label, postcode),
            color = ColorTokens.contentPrimary,
            style = AppTheme.typography.caption.copy(fontSize = 12.sp),
        )
    }
}

/**
 * A row with a small spinner and a "finding nearest stores" message, drawn for the loading item
 * while results are still arriving.
 */
@Composable
private fun FindingStoresLoading(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            // Read out as a single element
            .semantics(mergeDescendants = true) {}
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Clearing the spinner's semantics keeps it out of the merged node, so the row is read out
        // using only the text.
        CircularProgressIndicator(
            modifier = Modifier
                .size(16.dp)
                .clearAndSetSemantics {},
            color = ColorTokens.contentPrimary,
            strokeWidth = 2.dp,
        )
        Spacer(modifier = Modifier.size(12.dp))
        Text(
            text = stringResource(id = R.string.search_branch_address_finding_nearest_stores_label),
            color = ColorTokens.contentPrimary,
            style = AppTheme.typography.body,
        )
    }
}

/**
 * Not a text field: a clickable row that shows the search hint on one line and hands the tap to
 * onClick, which the card wires to onSearchClick.
 */
@Composable
private fun PostcodeSearchBox(modifier: Modifier = Modifier, onClick: () -> Unit) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorTokens.background)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = onClick,
            )
            .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 15.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_search_toolbar),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = ColorTokens.contentPrimary,
        )
        Spacer(modifier = Modifier.size(14.dp))
        Text(
            text = stringResource(id = R.string.search_branch_address_input_hint),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.inputHint,
        )
    }
}

/**
 * A clickable branch row with the first address line and the postcode. Under the postcode it adds
 * any of: a "last used" line, a distance, and a car park note. When isLastUsed is true the
 * distance is never shown, even if it is non-null, and the car park note drops to its own line.
 * Otherwise the distance and the car park note share one line, or either stands alone.
 */
@Composable
private fun SuggestedAddress(
    titleLine1: String,
    titleLine2: String,
    distance: String?,
    isLastUsed: Boolean,
    isCarPark: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .testTag(tag = "suggestedAddress")
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true),
                onClick = onClick,
            )
            .padding(horizontal = 20.dp, vertical = 16.dp),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_slots_collection),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = ColorTokens.contentPrimary,
        )
        Spacer(
            modifier = Modifier.size(12.dp),
        )

        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // All eight references are created on every composition; those whose composables are
            // skipped for this row are simply not bound.
            val (
                titleRef,
                line2Ref,
                distanceTextRef,
                lastUsedRef,
                carParkRef,
            ) = createRefs()
            val (
                titleSpacerRef,
                line2SpacerRef,
                lastUsedSpacerRef,
            ) = createRefs()

            Text(
                text = titleLine1,
                modifier = Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                color = ColorTokens.contentPrimary,
                style = AppTheme.typography.title.copy(lineHeight = 20.sp),
            )
            Spacer(
                modifier = Modifier
                    .size(2.dp)
                    .constrainAs(titleSpacerRef) {
                        top.linkTo(titleRef.bottom)
                    },
            )
            // Only the top of the postcode is constrained, so horizontally it sits at the layout's
            // start, like the title.
            Text(
                text = titleLine2,
                modifier = Modifier.constrainAs(line2Ref) {
                    top.linkTo(titleSpacerRef.bottom)
                },
                color = ColorTokens.contentPrimary,
                style = AppTheme.typography.body.copy(lineHeight = 20.sp),
            )

            // The gap under the postcode is added only when something follows it. It is 8dp when
            // the car park note is the only extra line and 2dp otherwise. For example, isLastUsed
            // false, distance null and isCarPark true gives 8dp, while distance "Name, 1.2 miles"
            // with isCarPark true gives 2dp.
            if (isLastUsed || distance != null || isCarPark) {
                Spacer(
                    modifier = Modifier
                        .size(if (!isLastUsed && distance == null) 8.dp else 2.dp)
                        .constrainAs(line2SpacerRef) {
                            top.linkTo(line2Ref.bottom)
                        },
                )
            }
            // In the last-used layout the car park note, if any, sits 8dp below the "last used"
            // text, not beside it.
            if (isLastUsed) {
                Text(
                    text = stringResource(id = R.string.last_used_click_collect),
                    modifier = Modifier.constrainAs(lastUsedRef) {
                        top.linkTo(line2SpacerRef.bottom)
                    },
                    color = ColorTokens.contentPrimary,
                    style = AppTheme.typography.body.copy(lineHeight = 20.sp),
                )
                if (isCarPark) {
                    Spacer(
                        modifier = Modifier
                            .size(8.dp)
                            .constrainAs(lastUsedSpacerRef) {
                                top.linkTo(lastUsedRef.bottom)
                            },
                    )
                    Text(
                        text = stringResource(id = R.string.car_park_collection_available),
                        modifier = Modifier.constrainAs(carParkRef) {
                            top.linkTo(lastUsedSpacerRef.bottom)
                        },
                        color = ColorTokens.contentPrimary,
                        style = AppTheme.typography.caption,
                    )
                }
            } else {
                if (distance != null) {
                    // The distance is formatted into the branch_distance resource.
                    Text(
                        text = stringResource(id = R.string.branch_distance, distance),
                        modifier = Modifier.constrainAs(distanceTextRef) {
                            top.linkTo(line2SpacerRef.bottom)
                            start.linkTo(parent.start)
                            // Linking the distance's end to the car park start, while the car
                            // park's start links back to the distance's end, ties the two texts
                            // into a horizontal chain so they share one line.
                            if (isCarPark) {
                                end.linkTo(carParkRef.start)
                            }
                        },
                        color = ColorTokens.contentPrimary,
                        style = AppTheme.typography.body.copy(lineHeight = 20.sp),
                    )
                }
                if (isCarPark) {
                    val carParkText = stringResource(id = R.string.car_park_collection_available)
                    // With a distance present, the car park note is top-aligned with it and starts
                    // 8dp after its end. Without a distance, it hangs from the spacer under the
                    // postcode and starts at the layout's start edge.
                    val carParkModifier = if (distance != null) {
                        Modifier
                            .padding(start = 8.dp)
                            .constrainAs(carParkRef) {
                                top.linkTo(distanceTextRef.top)
                                start.linkTo(distanceTextRef.end)
                            }
                    } else {
                        Modifier.constrainAs(carParkRef) {
                            top.linkTo(line2SpacerRef.bottom)
                        }
                    }
                    // The car park text is kept to one line and truncated with an ellipsis when
                    // the shared line is too narrow.
                    Text(
                        text = carParkText,
                        modifier = carParkModifier,
                        color = ColorTokens.contentPrimary,
                        textAlign = TextAlign.End,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }
    }
}
