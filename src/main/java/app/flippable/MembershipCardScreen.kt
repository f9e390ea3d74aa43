/*
 * Shows a membership card screen whose front face has the card, a logo row and a barcode, and
 * which can enlarge the barcode into a rotated full-screen view. showMembershipScreen owns a
 * single Boolean state for that full-screen mode and passes it down, while callbacks carry copy,
 * wallet, brightness and tracking actions back to the caller. The front face is built in a
 * SubcomposeLayout that first measures throwaway copies of the logo row, card and barcode to learn
 * their heights, then composes the real content stacked in one Box. The barcode bitmap is produced
 * off the main thread each time the card number changes, and screen brightness is raised only
 * while the content is on screen.
 */
package app.flippable

import android.graphics.Bitmap
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.common.LayoutSlot
import app.common.TestSemantics
import ui.shared.ErrorScreen
import ui.shared.Toolbar
import theme.AppTheme
import app.theme.BarcodeBackground
import app.ui.R
import app.utils.isTablet
import app.utils.noRippleClickable
import app.wallet.AddToJalneTecButton
import com.alrato.loyalty.membership.presentation.model.RalteZoCardViewState
import com.alrato.ui.utils.StringContent
import kotlin.math.max
import kotlinx.coroutines.withContext

/**
 * Draws the barcode bitmap and, in full-screen mode, animates it to a 90° rotation, a larger scale
 * and a vertical offset that centres it on the screen; nothing is drawn while the bitmap is null.
 */
@Composable
private fun showBarcode(
    barcodePainter: ImageBitmap?,
    isFullScreen: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentDescription: String = ""
) {
    // Both labels flip with the mode, so accessibility services announce the action that a tap
    // would take next and the barcode's current size.
    val fullScreenActionLabel = stringResource(
        if (isFullScreen) R.string.acc_exit_fullscreen_mode else R.string.acc_enter_fullscreen_mode
    )
    val barcodeDescription = stringResource(
        if (isFullScreen) R.string.acc_barcode_enlarged else R.string.acc_barcode
    )

    // Height and top stay Unspecified until the first layout pass reports them, and until then the
    // offset target below remains 0.dp.
    var barcodeHeight by remember { mutableStateOf(Dp.Unspecified) }
    var barcodeTop by remember { mutableStateOf(Dp.Unspecified) }
    val barcodeAngle by animateFloatAsState(
        targetValue = if (isFullScreen) 90f else 0f,
        animationSpec = tween(
            durationMillis = integerResource(R.integer.medium_animation_timing),
            easing = LinearEasing
        ),
        label = "BarcodeAngle"
    )
    // The full-screen scale is 1.3 on tablets and 1.5 otherwise; all three animations share one
    // duration and linear easing so they move together.
    val barcodeScale by animateFloatAsState(
        targetValue = if (isFullScreen) {
            if (isTablet(LocalConfiguration.current)) 1.3f else 1.5f
        } else {
            1f
        },
        animationSpec = tween(
            durationMillis = integerResource(R.integer.medium_animation_timing),
            easing = LinearEasing
        ),
        label = "BarcodeScale"
    )
    // Moves the enlarged barcode so that its centre sits in the middle of the screen
    val barcodeOffset by animateDpAsState(
        targetValue = if (isFullScreen && barcodeHeight != Dp.Unspecified && barcodeTop != Dp.Unspecified) {
            // Example: with an 800dp screen, a barcode top of 500dp and a height of 100dp, the
            // target is 400 − (500 + 50) = −150dp, moving the barcode up by 150dp.
            LocalConfiguration.current.screenHeightDp.dp / 2f - (barcodeTop + barcodeHeight / 2f)
        } else {
            0.dp
        },
        animationSpec = tween(
            durationMillis = integerResource(R.integer.medium_animation_timing),
            easing = LinearEasing
        ),
        label = "BarcodeYOffset"
    )

    if (barcodePainter != null) {
        // Width is capped at 328dp, and the minimum height is barcode_height plus 48dp, which
        // matches the 24dp top and bottom padding on the image.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .requiredSizeIn(maxWidth = 328.dp)
                .padding(horizontal = 16.dp)
                .defaultMinSize(minHeight = dimensionResource(R.dimen.barcode_height) + 48.dp),
            contentAlignment = Alignment.Center
        ) {
            val density = LocalDensity.current
            Image(
                bitmap = barcodePainter,
                contentDescription = null,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .background(BarcodeBackground)
                    .padding(horizontal = 20.dp, vertical = 24.dp)
                    .onGloballyPositioned {
                        // These values come from before the offset in the modifier chain, and
                        // rotation and scale only change drawing, so the animated movement does
                        // not alter the measured top it is computed from.
                        with(density) {
                            barcodeHeight = it.size.height.toDp()
                            barcodeTop = it.positionInRoot().y.toDp()
                        }
                    }
                    .offset(x = 0.dp, y = barcodeOffset)
                    .rotate(barcodeAngle)
                    .scale(barcodeScale)
                    .noRippleClickable(
                        onClickLabel = fullScreenActionLabel,
                        role = Role.Button,
                        onClick = onClick
                    )
                    .semantics {
                        // The live region makes a change in stateDescription be announced politely
                        // whenever the mode toggles.
                        role = Role.Button
                        stateDescription = barcodeDescription
                        liveRegion = LiveRegionMode.Polite
                        this.contentDescription = contentDescription
                    },
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * Subcomposes a non-full-screen barcode with a no-op click, used only to read its height, and
 * returns the tallest placeable, or 0 if nothing was emitted.
 */
private fun SubcomposeMeasureScope.measureBarcode(constraints: Constraints, barcode: ImageBitmap): Int {
    val placeables = subcompose(LayoutSlot.Secondary) {
        showBarcode(barcode, false, {})
    }.map { it.measure(constraints) }
    var size = IntSize.Zero
    for (placeable in placeables) {
        size = IntSize(max(size.width, placeable.width), max(size.height, placeable.height))
    }
    return size.height
}

/**
 * Measures a copy of the card with copyBounds null, so this copy never reports copy-icon bounds,
 * and with isFullScreen false, so the card is visible and its height is always the full card
 * height.
 */
private fun SubcomposeMeasureScope.measureCard(
    constraints: Constraints,
    logoRowHeight: Int,
    state: RalteZoCardViewState
): Int {
    val placeables = subcompose(LayoutSlot.Tertiary) {
        showMembershipCard(logoRowHeight.toDp(), false, state, null, {})
    }.map { it.measure(constraints) }
    var size = IntSize.Zero
    for (placeable in placeables) {
        size = IntSize(max(size.width, placeable.width), max(size.height, placeable.height))
    }
    return size.height
}

/**
 * Returns the height in pixels of a logo row measured under the given constraints; the caller
 * converts it to Dp for the card's spacer.
 */
private fun SubcomposeMeasureScope.measureLogoRow(constraints: Constraints, logoResId: Int): Int {
    val placeables = subcompose(LayoutSlot.Dependent) {
        showLogoRow(logoResId)
    }.map { it.measure(constraints) }
    var size = IntSize.Zero
    for (placeable in placeables) {
        size = IntSize(max(size.width, placeable.width), max(size.height, placeable.height))
    }
    return size.height
}

/**
 * Shows the logo with fixed padding and records the drawable id in test semantics, so tests can
 * check which logo is displayed.
 */
@Composable
private fun showLogoRow(
    logoResId: Int,
    contentDescription: String = ""
) {
    Image(
        painter = painterResource(id = logoResId),
        contentDescription = null,
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp)
            .semantics {
                this.contentDescription = contentDescription
                with(TestSemantics) { drawableId = logoResId }
            }
    )
}

/**
 * Lays out the holder name and membership number under their labels; test tags are set only when
 * showHeaders is true, so measuring copies carry empty tags.
 */
@Composable
private fun showMemberInfo(
    name: String,
    cardNumber: String,
    showHeaders: Boolean,
    copyBounds: Rect?,
    onSizeChanged: (Rect) -> Unit
) {
    Text(
        text = stringResource(R.string.card_holder),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag(if (showHeaders) "cardHolderHeader" else ""),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.label
    )
    Text(
        text = name,
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp)
            .testTag(if (showHeaders) "cardHolder" else ""),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.body
    )
    Text(
        text = stringResource(R.string.membership_number),
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag(if (showHeaders) "membershipNumberHeader" else ""),
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.label
    )
    // Bounds of the number-and-icon row are reported to the caller only when copyBounds is
    // non-null, and the tap handler uses them to detect a tap on the copy target.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = 28.dp)
            .onGloballyPositioned { coordinates ->
                if (copyBounds != null) {
                    onSizeChanged(coordinates.boundsInParent())
                }
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = cardNumber,
            modifier = Modifier.testTag(if (showHeaders) "membershipNumber" else ""),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body
        )
        // The copy icon has no click handler of its own; taps on it are resolved from the
        // card-level tap handler.
        Icon(
            painter = painterResource(R.drawable.ic_copy),
            contentDescription = null,
            modifier = Modifier.testTag(if (showHeaders) "copyMembershipNumber" else ""),
            tint = AppTheme.colors.textPrimary
        )
    }
}

/**
 * Fades a fixed text in and out with the given spec; the caller decides visibility.
 */
@Composable
private fun showFreeHotDrinkDisclaimer(
    visible: Boolean,
    animationSpec: FiniteAnimationSpec<Float> = tween(durationMillis = integerResource(R.integer.medium_animation_timing))
) {
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec),
        exit = fadeOut(animationSpec),
    ) {
        Text("Free hot drink")
    }
}

/**
 * The button is shown when visible is false, so callers pass the full-screen flag to hide the
 * wallet button while the barcode is enlarged.
 */
@Composable
private fun showWalletButtonRow(
    onAddToWalletClick: () -> Unit,
    visible: Boolean,
    animationSpec: FiniteAnimationSpec<Float> = tween(durationMillis = integerResource(R.integer.medium_animation_timing))
) {
    AnimatedVisibility(
        visible = !visible,
        enter = fadeIn(animationSpec),
        exit = fadeOut(animationSpec),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            AddToJalneTecButton(
                onClick = onAddToWalletClick,
                contentDescription = stringResource(R.string.acc_add_my_alrato_card_to_google_wallet)
            )
        }
    }
}

/**
 * Fades the whole card out while the barcode is full screen, and back in when leaving that mode.
 */
@Composable
private fun showMembershipCard(
    logoRowHeight: Dp,
    isFullScreen: Boolean,
    state: RalteZoCardViewState,
    copyBounds: Rect?,
    onCopyBoundsChange: (Rect) -> Unit,
    showHeaders: Boolean = false,
    animationSpec: FiniteAnimationSpec<Float> = tween(durationMillis = integerResource(R.integer.medium_animation_timing))
) {
    AnimatedVisibility(
        visible = !isFullScreen,
        enter = fadeIn(animationSpec),
        exit = fadeOut(animationSpec),
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .sizeIn(maxWidth = 328.dp),
            shape = RoundedCornerShape(20.dp),
            colors = CardDefaults.cardColors(containerColor = Color(state.cardColor))
        ) {
            // Leaves room for the logo row, which is drawn outside the card
            Spacer(Modifier.height(logoRowHeight))
            // The logo row is not part of this card's content; it is drawn on top of it in the
            // same Box by the caller.
            showMemberInfo(
                name = state.name,
                cardNumber = state.cardNumber,
                showHeaders = showHeaders,
                copyBounds = copyBounds,
                onSizeChanged = onCopyBoundsChange
            )
        }
    }
}

/**
 * Owns the layout-derived state for the tap handler: the barcode's bounds, the copy row's bounds
 * and the measured card height, all updated from layout callbacks.
 */
@Composable
private fun showRalteZoCardContent(
    state: RalteZoCardViewState,
    showBarcodeState: State<Boolean>,
    getBarcode: suspend (Int, Int) -> Bitmap,
    onAddToWalletClick: () -> Unit,
    onCopyNumberClick: (String) -> Unit,
    onShowBarcodeChange: (Boolean) -> Unit,
    toggleMaxBrightness: (Boolean) -> Unit,
    trackViewedCard: () -> Unit
) {
    // Both rectangles start empty, and Rect.contains is false for an empty rect, so no tap matches
    // a target before it has been laid out.
    var barcodeBounds by remember { mutableStateOf(Rect(Offset(0f, 0f), Size.Zero)) }
    var cardHeight by remember { mutableIntStateOf(0) }
    var barcode by remember { mutableStateOf<ImageBitmap?>(null) }
    val copyBounds = remember { mutableStateOf(Rect(Offset(0f, 0f), Size.Zero)) }
    val dispatcher = LocalDispatchers.current.io
    val resources = LocalContext.current.resources

    // Runs the view tracking once, when this content first enters composition.
    LaunchedEffect(Unit) {
        trackViewedCard()
    }

    // Restarts whenever the card number changes and builds a bitmap on the io dispatcher, at the
    // screen's width in pixels and the barcode_height dimension in pixels.
    LaunchedEffect(state.cardNumber) {
        withContext(dispatcher) {
            barcode = getBarcode(
                resources.displayMetrics.widthPixels,
                resources.getDimensionPixelSize(R.dimen.barcode_height)
            ).asImageBitmap()
        }
    }

    // Brightness is raised when the content appears and restored in onDispose, so leaving the
    // screen or showing the error screen lowers it again.
    DisposableEffect(Unit) {
        toggleMaxBrightness(true)
        onDispose { toggleMaxBrightness(false) }
    }

    // In full-screen mode the column gets a surface-coloured background behind the enlarged
    // barcode.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(if (showBarcodeState.value) AppTheme.colors.surface else Color.Transparent)
    ) {
        // The disclaimer is shown only when the state asks for it and the barcode is not full
        // screen.
        showFreeHotDrinkDisclaimer(
            visible = state.showHotDrinkInfo && !showBarcodeState.value
        )
        FlippableCard(
            front = {
                AppTheme(isDark = true) {
                    SubcomposeLayout { constraints ->
                        val logoRowHeight = measureLogoRow(constraints, R.drawable.card_logo)
                        // Card height is measured before the barcode because the barcode is later
                        // padded down by exactly that height so that it sits below the card.
                        val cardContentHeight = measureCard(constraints, logoRowHeight, state)
                        val currentBarcode = barcode
                        val barcodeHeight = if (currentBarcode != null) measureBarcode(constraints, currentBarcode) else 0
                        // Stored so the back face can take the same height as the card part of the
                        // front face.
                        cardHeight = cardContentHeight
                        // The card, the logo row and the barcode are stacked in one Box, with the
                        // logo drawn over the spacer at the top of the card.
                        val placeables = subcompose(LayoutSlot.Main) {
                            Box {
                                showMembershipCard(
                                    logoRowHeight = logoRowHeight.toDp(),
                                    isFullScreen = showBarcodeState.value,
                                    state = state,
                                    copyBounds = copyBounds.value,
                                    onCopyBoundsChange = { copyBounds.value = it },
                                    showHeaders = true
                                )
                                showLogoRow(R.drawable.card_logo)
                                showBarcode(
                                    barcodePainter = currentBarcode,
                                    isFullScreen = showBarcodeState.value,
                                    onClick = { onShowBarcodeChange(!showBarcodeState.value) },
                                    modifier = Modifier
                                        .padding(top = cardContentHeight.toDp())
                                        .onGloballyPositioned { barcodeBounds = it.boundsInParent() }
                                )
                            }
                        }.map { it.measure(constraints) }
                        // Example: a card of 600px and a barcode of 300px give a 900px-tall
                        // layout; the barcode's height adds 0 while no bitmap exists.
                        layout(constraints.maxWidth, cardContentHeight + barcodeHeight) {
                            placeables.forEach { it.place(0, 0) }
                        }
                    }
                }
            },
            back = {
                val density = LocalDensity.current
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeight(with(density) { cardHeight.toDp() })
                        .requiredSizeIn(maxWidth = 328.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = CardDefaults.cardColors(containerColor = Color(state.cardColor))
                ) {
                    // The back face uses requiredHeight(cardHeight) above, so it matches the
                    // height of the front card without the barcode.
                    Text(state.name)
                }
            },
            onTap = { isFlipped, offset ->
                if (!isFlipped) {
                    // On the front face, a tap outside the barcode while not in full-screen mode
                    // copies the number only if it lands inside the copy row bounds.
                    if (!barcodeBounds.contains(offset) && !showBarcodeState.value) {
                        if (copyBounds.value.contains(offset)) {
                            onCopyNumberClick(state.cardNumber)
                        }
                    } else {
                        // A tap on the barcode, or any tap in full-screen mode, toggles
                        // full-screen mode, so tapping anywhere leaves the enlarged view.
                        onShowBarcodeChange(!showBarcodeState.value)
                    }
                }
            }
        )
        // Passes the full-screen flag, which the row inverts so the button is hidden while the
        // barcode is enlarged.
        showWalletButtonRow(
            onAddToWalletClick = onAddToWalletClick,
            visible = showBarcodeState.value
        )
    }
}

/**
 * Entry point for the screen: renders nothing while loading, an error screen with retry on error,
 * and the card content otherwise.
 */
@Composable
fun showMembershipScreen(
    viewState: RalteZoCardViewState,
    onAddToWalletClick: () -> Unit,
    onNavigateBack: () -> Unit,
    getBarcode: suspend (Int, Int) -> Bitmap,
    onCopyNumberClick: (String) -> Unit,
    toggleMaxBrightness: (Boolean) -> Unit,
    trackViewedCard: () -> Unit,
    refreshData: () -> Unit
) {
    // The single source of truth for full-screen barcode mode; it is remembered here so the back
    // handler and the content read the same value.
    val showBarcodeState = remember { mutableStateOf(false) }

    // Enabled only while full screen, so back first leaves the enlarged barcode; otherwise back
    // goes to the normal system handling.
    BackHandler(enabled = showBarcodeState.value) {
        showBarcodeState.value = !showBarcodeState.value
    }

    if (!viewState.isLoading) {
        Scaffold(
            topBar = {
                val resources = StringContent.Resources(viewState.toolbarTitle)
                Toolbar(
                    title = resources,
                    navigationIcon = R.drawable.ic_arrow_back,
                    navigationContentDescription = R.string.acc_navigate_up,
                    onNavigationClick = onNavigateBack,
                    windowInsets = WindowInsets.systemBars
                        .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Top)
                        .asPaddingValues(),
                    elevation = R.dimen.default_toolbar_elevation
                )
            },
            containerColor = AppTheme.colors.background
        ) { paddingValues ->

            Box(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
                // On error the card content is not composed, so its brightness and barcode effects
                // do not run.
                if (viewState.hasError) {
                    ErrorScreen(
                        modifier = Modifier.fillMaxSize(),
                        error = viewState.error,
                        onRetry = refreshData
                    )
                } else {
                    // Child callbacks set the shared state directly, and the content reads the
                    // same state object for its toggles.
                    showRalteZoCardContent(
                        state = viewState,
                        showBarcodeState = showBarcodeState,
                        getBarcode = getBarcode,
                        onAddToWalletClick = onAddToWalletClick,
                        onCopyNumberClick = onCopyNumberClick,
                        onShowBarcodeChange = { showBarcodeState.value = it },
                        toggleMaxBrightness = toggleMaxBrightness,
                        trackViewedCard = trackViewedCard
                    )
                }
            }
        }
    }
}
