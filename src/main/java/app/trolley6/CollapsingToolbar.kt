/*
 * Builds a collapsing toolbar on a collapsing toolbar scaffold, with a tall expanded header above
 * the body and a 56dp collapsed bar, and snaps a partly open toolbar fully open or shut once
 * scrolling settles. CollapsingToolbar turns the scaffold's progress into a fraction rounded to
 * two decimals and passes it to the expanded header (ExpandedToolbar or ExpandedParallaxToolbar)
 * and to the collapsed content, which fade by it. A LaunchedEffect watches that fraction and a
 * scroll flag and hands snap decisions to launchScrollAnimation, which keeps its running job in a
 * MutableState shared between calls. The other composables are ready-made contents: collapsed bars
 * with back, optional search and trolley buttons, and expanded headers with a centred title or a
 * loaded image.
 */
package app.trolley6

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.bindingadapters.toUpperCaseUk
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import images.ImageSetup
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.onebone.toolbar.CollapsingToolbarScaffold
import me.onebone.toolbar.CollapsingToolbarScaffoldScope
import me.onebone.toolbar.CollapsingToolbarScaffoldState
import me.onebone.toolbar.CollapsingToolbarScope
import me.onebone.toolbar.CollapsingToolbarState
import me.onebone.toolbar.ScrollStrategy
import me.onebone.toolbar.rememberCollapsingToolbarScaffoldState
import modifiers.applyIfNullable
import app.snackbar.helpers.clickableArea as clickableWithRipple
import resources.R
import theme.AppTheme
import theme.ToolbarContentColor
import theme.ToolbarIconPressedColor
import theme.ToolbarImageScrimColor
import toolbar.TrolleyToolbarButtonState

/**
 * Lays out the collapsed bar below the status bar: back icon, a title taking the leftover width,
 * an optional search icon, then the trolley button. The title's alpha is 1 - fraction, so fraction
 * 0.25 gives alpha 0.75 and fraction 1 hides it. ExpandedToolbarContent's title uses alpha
 * fraction, so the two titles cross-fade.
 */
@Composable
private fun CollapsedToolbarContent(
    title: String,
    trolleyButtonState: TrolleyToolbarButtonState,
    fraction: Float,
    showSearch: Boolean,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onTrolleyIconClick: () -> Unit
) {
    // The back icon has its own interaction source, so its tint switches to the pressed colour
    // only while the icon itself is held.
    val interactionSource = remember { MutableInteractionSource() }
    val isTintedByPress by interactionSource.collectIsPressedAsState()
    val iconTintFromState = if (isTintedByPress) ToolbarIconPressedColor else ToolbarContentColor

    Row(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(56.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.size(12.dp))

        Icon(
            painter = painterResource(R.drawable.ic_arrow_back),
            contentDescription = stringResource(R.string.acc_navigate_up),
            modifier = Modifier
                .testTag("navigationUp")
                .size(24.dp)
                .clickableWithRipple(
                    interactionSource = interactionSource,
                    onClick = { onBackClick() }
                ),
            tint = iconTintFromState
        )

        Spacer(modifier = Modifier.size(24.dp))

        // Shadows the parameter with the toUpperCaseUk result; only this value is shown.
        val title = title.toUpperCaseUk()

        Text(
            text = title,
            modifier = Modifier
                .weight(1f)
                .alpha(alpha = 1 - fraction),
            color = ToolbarContentColor,
            style = AppTheme.typography.titleMedium,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        if (showSearch) {
            // A separate source keeps a press on search from tinting the back icon. Because it is
            // remembered inside the if, it is dropped when showSearch turns false and made anew
            // when it turns true.
            val searchInteractionSource = remember { MutableInteractionSource() }
            val isSearchPressed by searchInteractionSource.collectIsPressedAsState()
            val searchTint = if (isSearchPressed) ToolbarIconPressedColor else ToolbarContentColor
            Icon(
                painter = painterResource(R.drawable.ic_search_alternative),
                contentDescription = stringResource(R.string.acc_open_search),
                modifier = Modifier
                    .testTag("searchIcon")
                    .size(16.dp)
                    .clickableWithRipple(
                        interactionSource = searchInteractionSource,
                        onClick = { onSearchClick() }
                    ),
                tint = searchTint
            )
        }

        // Always placed last, with 16dp padding on each side; its click goes straight to
        // onTrolleyIconClick.
        TrolleyToolbarButton(
            state = trolleyButtonState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            onClickAction = onTrolleyIconClick
        )
    }
}

/**
 * Hosts expandedContent and collapsedContent in the scaffold toolbar and body below it. Defaults
 * are a 220dp header and a 0.5 snap threshold. A fraction at or above the threshold snaps open and
 * one below snaps shut.
 */
@Composable
fun CollapsingToolbar(
    expandedHeight: Dp = DEFAULT_EXPANDED_HEIGHT.dp,
    state: CollapsingToolbarScaffoldState =
        rememberCollapsingToolbarScaffoldState(),
    threshold: Float = 0.5f,
    scaffoldEnabled: Boolean = true,
    parallax: Boolean = false,
    expandedContent: @Composable (
        fraction: Float,
        parentWidth: Int,
        parentHeight: Int
    ) -> Unit,
    collapsedContent: @Composable CollapsingToolbarScope.(
        fraction: Float
    ) -> Unit,
    body: @Composable CollapsingToolbarScaffoldScope.() -> Unit
) {
    // Scope for the snap animations. animateScrollJob outlives recompositions so
    // launchScrollAnimation can see whether a snap is still running.
    val scope = rememberCoroutineScope()
    val animateScrollJob = remember { mutableStateOf<Job?>(null) }
    // Used only as the scrollable state of the expanded header. Drags there set
    // isScrollInProgress, which isScrolling reads.
    val scrollState: LazyListState = rememberLazyListState()
    val isScrolling: Boolean by remember {
        derivedStateOf { scrollState.isScrollInProgress }
    }

    val toolbarState = state.toolbarState
    // Rounds progress to two decimals with HALF_UP: 0.994 becomes 0.99 and 0.995 becomes 1.0.
    // Near-end values thus count as exactly 0 or 1, so the snap filter treats them as settled.
    // Readers recompose only when the rounded value changes.
    val fraction: Float by remember {
        derivedStateOf {
            state.toolbarState.progress.toBigDecimal()
                .setScale(2, RoundingMode.HALF_UP)
                .toFloat()
        }
    }

    /**
     * Once scrolling stops with the toolbar partly open, snaps it to fully
     * expanded or fully collapsed depending on the threshold set as a param
     */
    LaunchedEffect(fraction, isScrolling) {
        // This effect restarts on every change of fraction or isScrolling, and collectLatest drops any pending
        // collection. The debounce therefore fires only once fraction has stayed the same for 100
        // ms.
        snapshotFlow { fraction }
            // nothing to do while scrolling or when already fully collapsed or expanded
            .filter { !isScrolling && it != 0f && it != 1f }
            .map { it >= threshold }
            .debounce(100L)
            .collectLatest { expand ->
                launchScrollAnimation(expand, animateScrollJob, scope, toolbarState)
            }
    }

    // A 4dp shadow shows only when fully collapsed (fraction 0). Any other fraction gives no
    // shadow.
    val topSpace = if (fraction == 0F) 4.dp else 0.dp

    // ExitUntilCollapsed lets the toolbar shrink to its collapsed height but not scroll off.
    // scaffoldEnabled switches the scaffold's collapsing on and off.
    CollapsingToolbarScaffold(
        modifier = Modifier.fillMaxSize(),
        state = state,
        scrollStrategy = ScrollStrategy.ExitUntilCollapsed,
        enabled = scaffoldEnabled,
        toolbarModifier = Modifier.shadow(elevation = topSpace),
        body = body,
        toolbar = {

            if (parallax) {
                // The parallax variant must be called here, since its parallax() modifier needs
                // the CollapsingToolbarScope this lambda provides.
                ExpandedParallaxToolbar(
                    expandedHeight = expandedHeight,
                    fraction = fraction,
                    scrollState = scrollState,
                    content = expandedContent
                )
            } else {
                // Without parallax the header is laid out with no parallax modifier.
                ExpandedToolbar(
                    expandedHeight = expandedHeight,
                    fraction = fraction,
                    scrollState = scrollState,
                    content = expandedContent
                )
            }
            collapsedContent(
                fraction
            )
        }
    )
}

/**
 * Collapsed bar with search hidden; the search handler is a no-op since the icon is never shown.
 */
@Composable
fun DefaultCollapsedToolbarContent(
    title: String,
    trolleyButtonState: TrolleyToolbarButtonState,
    fraction: Float,
    onBackClick: () -> Unit,
    onTrolleyIconClick: () -> Unit,
) {
    CollapsedToolbarContent(
        title = title,
        trolleyButtonState = trolleyButtonState,
        fraction = fraction,
        showSearch = false,
        onBackClick = onBackClick,
        onSearchClick = {},
        onTrolleyIconClick = onTrolleyIconClick
    )
}

/**
 * Browse variant: search shows by default, but its click does nothing unless onSearchClick is
 * given.
 */
@Composable
fun DefaultBrowseCollapsedToolbarContent(
    title: String,
    trolleyButtonState: TrolleyToolbarButtonState,
    fraction: Float,
    showSearch: Boolean = true,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit = {},
    onTrolleyIconClick: () -> Unit,
) {
    CollapsedToolbarContent(
        title = title,
        trolleyButtonState = trolleyButtonState,
        fraction = fraction,
        showSearch = showSearch,
        onBackClick = onBackClick,
        onSearchClick = onSearchClick,
        onTrolleyIconClick = onTrolleyIconClick
    )
}

/**
 * Gives content a full-width box of expandedHeight and passes its maximum width and height in
 * pixels from the box constraints. reverseDirection makes an upward drag scroll forward, as in a
 * list, and drags move scrollState, which feeds CollapsingToolbar's isScrolling.
 */
@Composable
fun ExpandedToolbar(
    expandedHeight: Dp,
    fraction: Float,
    scrollState: LazyListState,
    content: @Composable (
        fraction: Float,
        parentWidth: Int,
        parentHeight: Int
    ) -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier.testTag("collapsingToolbar")
            .fillMaxWidth()
            .height(expandedHeight)
            .scrollable(
                state = scrollState,
                orientation = Orientation.Vertical,
                reverseDirection = true
            ),
        contentAlignment = Alignment.Center
    ) {
        with(constraints) {
            content(
                fraction,
                maxWidth,
                maxHeight
            )
        }
    }
}

/**
 * Same as ExpandedToolbar but adds parallax() before scrollable, which is why it is an extension
 * on CollapsingToolbarScope.
 */
@Composable
fun CollapsingToolbarScope.ExpandedParallaxToolbar(
    expandedHeight: Dp,
    fraction: Float,
    scrollState: LazyListState,
    content: @Composable (
        fraction: Float,
        parentWidth: Int,
        parentHeight: Int
    ) -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier.testTag("collapsingToolbar")
            .fillMaxWidth()
            .height(expandedHeight)
            .parallax()
            .scrollable(
                state = scrollState,
                orientation = Orientation.Vertical,
                reverseDirection = true
            ),
        contentAlignment = Alignment.Center
    ) {
        with(constraints) {
            content(
                fraction,
                maxWidth,
                maxHeight
            )
        }
    }
}

/**
 * Fills the header with the background colour and centres the title. Alpha is fraction, so 0.5
 * draws it half visible and fraction 0 hides it.
 */
@Composable
fun ExpandedToolbarContent(
    title: String,
    fraction: Float,
    background: Color
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title.toUpperCaseUk(),
            modifier = Modifier
                .alpha(fraction)
                .padding(horizontal = 16.dp),
            color = ToolbarContentColor,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.titleLarge
        )
    }
}

/**
 * Emits four layers straight into the caller's layout with no container of its own: a dark fill,
 * the cropped image, a scrim, then the title fading with fraction. In ExpandedToolbar's box they
 * stack in that order.
 */
@Composable
fun ExpandedImageToolbarContent(
    title: String,
    parentWidth: Int,
    parentHeight: Int,
    fraction: Float,
    getImageSetup: (Int, Int) -> ImageSetup?,
    background: Color
) {
    // Starts as null, so the first frames have no image data. The effect is keyed only on title,
    // so getImageSetup runs once per title with the pixel size known then. A change in size alone
    // does not fetch a new setup.
    var implementation: ImageSetup? by remember { mutableStateOf(null) }
    LaunchedEffect(title) {
        implementation = getImageSetup(
            parentWidth,
            parentHeight
        )
    }
    Box(
        modifier = Modifier.fillMaxSize()
            .background(
                color = colorResource(R.color.wSquidInk)
            )
    )
    // Rebuilt on each recomposition from the current setup, with crossfade so the image fades in
    // once it loads.
    val requestBuilder = ImageRequest.Builder(LocalContext.current)
        .data(implementation?.url)
        .crossfade(true)
    // Size and placeholder are applied only when a setup exists and the value is non-null;
    // otherwise the builder's own handling is kept.
    implementation?.size?.let { requestBuilder.size(it) }
    implementation?.placeholder?.let { requestBuilder.placeholder(it) }
    val painter = rememberAsyncImagePainter(requestBuilder.build())
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .testTag("expandedToolbarImage")
            .fillMaxSize()
            .applyIfNullable(implementation) { background(background) },
        contentScale = ContentScale.Crop
    )
    // The scrim sits between the image and the title.
    Box(
        modifier = Modifier.fillMaxSize()
            .background(ToolbarImageScrimColor)
    )
    Text(
        text = title.toUpperCaseUk(),
        modifier = Modifier
            .alpha(fraction)
            .padding(horizontal = 16.dp),
        color = ToolbarContentColor,
        textAlign = TextAlign.Center,
        style = AppTheme.typography.titleLarge,
    )
}

/**
 * Starts an expand or collapse animation unless one is still running.
 */
private fun launchScrollAnimation(
    expand: Boolean,
    job: MutableState<Job?>,
    scope: CoroutineScope,
    toolbarState: CollapsingToolbarState
) {
    // A new snap starts only when no job exists or the last one has finished. A request that comes
    // while a snap is running is dropped, not queued: a collapse asked for during an expand is
    // ignored.
    val currentJob = job.value
    if (currentJob == null || !currentJob.isActive) {
        // The job is stored back into the shared state so the next call can check it.
        job.value = scope.launch {
            if (expand) {
                toolbarState.expand()
            } else {
                toolbarState.collapse()
            }
        }
    }
}

/**
 * Plain number, turned into dp where used: 220 gives a 220.dp default header.
 */
private val DEFAULT_EXPANDED_HEIGHT = 220
