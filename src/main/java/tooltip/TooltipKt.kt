/*
 * Draws a tooltip card with an arrow and places it next to an anchor point inside a parent of
 * known width. Tooltip composes the card twice in a SubcomposeLayout. The first pass uses a
 * placeholder TooltipState and only measures the card's natural size. The second pass uses a state
 * from buildTooltipState, and the card is placed at that state's offset. buildTooltipState picks a
 * horizontal arrow offset through computeHorizontalOffset and the two clamp functions, then turns
 * side and alignment into a top-left position through computeOffset, computeAnchorX and
 * computeAnchorY. All geometry is in whole pixels, and user actions leave only through
 * onTooltipAction as a StepAction plus the tooltip id.
 */
package tooltip

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.alrato.ui.buttons.SecondaryButtonRes
import kotlin.math.max
import app.onboarding5.StepAction
import resources.R
import app.bindingadapters.ContentTier as SlotsEnum
import theme.AppTheme
import theme.AppTheme as Theme
import theme.TooltipTextColor
import tooltip.TooltipOffsets as TooltipState

/**
 * Upper bound on the card's width. widthIn comes before padding in the card's modifier chain, so
 * the arrow-side padding counts inside this bound rather than being added to it.
 */
private val MAX_WIDTH = 268.dp

/**
 * Places the 12 dp close icon at the top end corner of the caller's ConstraintLayout. It must be
 * called with that layout's scope, because constrainAs is only reachable through the scope applied
 * here. The title links its end to the start of the ref given here, so both must receive the same
 * ref.
 */
@Composable
private fun DismissButton(
    scope: ConstraintLayoutScope,
    ref: ConstrainedLayoutReference,
    onClick: () -> Unit
) {
    scope.apply {
        Image(
            painter = painterResource(id = R.drawable.ic_close_white),
            contentDescription = stringResource(id = R.string.tooltip_accessibility_dismiss_all_tips),
            modifier = Modifier
                .constrainAs(ref) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top, margin = 6.dp)
                    width = Dimension.value(12.dp)
                    height = Dimension.value(12.dp)
                }
                .clickable(onClick = onClick)
                .semantics {
                    // The role and test tag let accessibility services announce the icon as a
                    // button and let UI tests find it by tag.
                    role = Role.Button
                    testTag = "dismissTooltipButton"
                }
        )
    }
}

/**
 * Measures and places the tooltip. Anchor coordinates from viewState are used directly as pixel
 * positions in the same space as the placement offset, and parentViewWidth is the width the
 * horizontal clamping works against.
 */
@Composable
internal fun Tooltip(
    parentViewWidth: Dp,
    viewState: TooltipViewState,
    onTooltipAction: (StepAction, String) -> Unit,
    dimens: TooltipDimens = TooltipDimens.Default()
) {
    // Each dp size becomes whole pixels through toInt(), which drops the fraction, so 10.5 px
    // becomes 10; all position math below works on these integers.
    val parentViewWidthPx = with(LocalDensity.current) { parentViewWidth.toPx().toInt() }
    val anchorShapeWidthPx = with(LocalDensity.current) { dimens.arrowWidth.toPx().toInt() }
    val anchorShapeHeightPx = with(LocalDensity.current) { dimens.arrowHeight.toPx().toInt() }
    val anchorShapePaddingPx = with(LocalDensity.current) { dimens.anchorShapePadding.toPx().toInt() }
    // Replaced in the Dependent slot once the size of the Main slot is known
    var tooltipState = TooltipState(
        viewState.anchorPointCoords,
        viewState.pointerPosition,
        anchorShapePaddingPx,
        0,
        0,
        TooltipPadding()
    )

    // Two slots are composed in one measure pass. The Main slot's placeables are measured but
    // never placed; they only supply the size passed to buildTooltipState. Only the Dependent slot
    // is drawn, and because both slots use TooltipContent, the measured size matches the drawn
    // card except for the padding the new state adds.
    SubcomposeLayout { constraints ->
        // The first pass measures the content without limits to find its natural size
        val body: List<Measurable> = subcompose(SlotsEnum.Main) {
            TooltipContent(
                tooltipState = tooltipState,
                dimens = dimens,
                viewState = viewState,
                onTooltipAction = onTooltipAction
            )
        }
        // Constraints() leaves width and height unbounded, so the size comes from the content
        // itself, with the width capped by MAX_WIDTH.
        val bodyPlaceable = body.map { measurable ->
            measurable.measure(Constraints())
        }

        // Keeps the largest width and largest height across all placeables. With no placeables the
        // size stays IntSize.Zero, and the state is then built for a 0 by 0 tooltip.
        val bodySize = bodyPlaceable.fold(IntSize.Zero) { currentMax, placeable ->
            IntSize(
                width = max(currentMax.width, placeable.width),
                height = max(currentMax.height, placeable.height)
            )
        }

        val tooltipContents = subcompose(SlotsEnum.Dependent) {
            // The state is assigned inside the composition lambda, so it is recomputed each time
            // this slot is composed. The placement block below reads the same variable, so this
            // slot has to be composed before placement runs.
            tooltipState = buildTooltipState(
                parentViewWidth = parentViewWidthPx,
                tooltipViewWidth = bodySize.width,
                tooltipViewHeight = bodySize.height,
                anchorShapeWidth = anchorShapeWidthPx,
                anchorShapeHeight = anchorShapeHeightPx,
                anchorShapePadding = anchorShapePaddingPx,
                anchorPointCoords = viewState.anchorPointCoords,
                pointerPosition = viewState.pointerPosition
            )
            TooltipContent(
                tooltipState = tooltipState,
                dimens = dimens,
                viewState = viewState,
                onTooltipAction = onTooltipAction
            )
        }
        // Unlike the first pass, the drawn content is measured against the constraints the tooltip
        // itself received.
        val tooltipContentPlaceables = tooltipContents.map { measurable ->
            measurable.measure(constraints)
        }
        val contentSize = tooltipContentPlaceables.fold(IntSize.Zero) { currentMax, placeable ->
            IntSize(
                width = max(currentMax.width, placeable.width),
                height = max(currentMax.height, placeable.height)
            )
        }
        // The layout takes the content's own size, but every placeable is placed at the computed
        // offset rather than at the origin, which moves the card next to the anchor.
        layout(contentSize.width, contentSize.height) {
            tooltipContentPlaceables.forEach { placeable ->
                placeable.place(tooltipState.offset)
            }
        }
    }
}

/**
 * Builds the card for one state. It serves both the measuring slot and the drawn slot, so anything
 * that changes its size also changes the position computed from that size.
 */
@Composable
private fun TooltipContent(
    tooltipState: TooltipState,
    dimens: TooltipDimens,
    viewState: TooltipViewState,
    onTooltipAction: (StepAction, String) -> Unit
) {
    // Spoken summary of the whole card. step is passed as step + 1, so step 0 with total 3 passes
    // 1 and 3.
    val description = stringResource(
        R.string.tooltip_description_accessibility,
        viewState.title,
        viewState.step + 1,
        viewState.total,
        stringResource(viewState.textRes)
    )
    // Both fades take their duration in milliseconds from the same integer resource.
    AnimatedVisibility(
        visible = viewState.visible,
        enter = fadeIn(tween(integerResource(id = R.integer.medium_animation_timing))),
        exit = fadeOut(tween(integerResource(id = R.integer.medium_animation_timing)))
    ) {

        // The padding from tooltipState is non-zero only for LEFT or RIGHT pointers, by the arrow
        // height. TooltipShape receives the same state plus the corner radius and arrow size in
        // float pixels, so padding and outline come from one state. The merged description and
        // focusable let accessibility treat the card as one item.
        ElevatedCard(
            modifier = Modifier
                .wrapContentWidth()
                .widthIn(min = 0.dp, max = MAX_WIDTH)
                .padding(tooltipState.padding.toPaddingValue())
                .semantics {
                    contentDescription = description
                }
                .focusable(),
            shape = TooltipShape(
                tooltipState,
                with(LocalDensity.current) { dimens.cornerRadius.toPx() },
                with(LocalDensity.current) { dimens.arrowWidth.toPx() },
                with(LocalDensity.current) { dimens.arrowHeight.toPx() }
            ),
            colors = CardDefaults.elevatedCardColors(containerColor = dimens.backgroundColor),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 2.dp)
        )
        {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                val (dismissButton, actionButton, title, stepIndicator) = createRefs()

                DismissButton(this, dismissButton) {
                    // The dismiss icon always sends Dismiss, together with this tooltip's id.
                    onTooltipAction(StepAction.Dismiss, viewState.tooltipId)
                }

                // fillToConstraints gives the text exactly the width between the parent start and
                // 12 dp before the dismiss icon, so long text wraps instead of running under the
                // icon.
                Text(
                    text = stringResource(viewState.textRes),
                    style = Theme.typography.caption,
                    color = TooltipTextColor,
                    modifier = Modifier.constrainAs(title) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top, margin = 4.dp)
                        end.linkTo(dismissButton.start, margin = 12.dp)
                        width = Dimension.fillToConstraints
                    }
                )

                // The indicator sits at least 24 dp below the title. verticalBias 1 pushes it to
                // the bottom edge when the layout is taller than that, for example because of the
                // button.
                if (viewState.showStepIndicator) {
                    Text(
                        text = stringResource(
                            R.string.tooltip_step_indicator,
                            viewState.step + 1,
                            viewState.total
                        ),
                        style = Theme.typography.caption,
                        color = TooltipTextColor,
                        modifier = Modifier
                            .constrainAs(stepIndicator) {
                                top.linkTo(title.bottom, margin = 24.dp)
                                start.linkTo(parent.start)
                                bottom.linkTo(parent.bottom)
                                verticalBias = 1f
                            }
                            .semantics {
                                contentDescription = ""
                            }
                    )
                }

                if (viewState.showButton) {
                    // The button is drawn under dimens.buttonTheme, and its description is read
                    // inside that theme. Its click sends viewState.action, unlike the dismiss
                    // icon, which always sends Dismiss.
                    AppTheme(dimens.buttonTheme) {
                        val buttonDescription = stringResource(viewState.buttonContentDescription)
                        SecondaryButtonRes(
                            text = viewState.buttonLabel,
                            modifier = Modifier
                                .width(120.dp)
                                .constrainAs(actionButton) {
                                    end.linkTo(parent.end)
                                    top.linkTo(title.bottom, margin = 24.dp)
                                    bottom.linkTo(parent.bottom)
                                }
                                .semantics {
                                    contentDescription = buttonDescription
                                },
                            onClick = { onTooltipAction(viewState.action, viewState.tooltipId) }
                        )
                    }
                }
            }
        }

    }
}

/**
 * Arrow offset for anchors in the left half. The test rearranges to x + tooltipWidth + 3 * padding
 * > parentWidth, meaning a tooltip starting at the anchor would not fit with its margins. In that
 * case the offset is chosen so that the START position from computeAnchorX centres the tooltip in
 * the parent, but never below the padding. Example: parent 1000, tooltip 600, padding 20, arrow
 * 40, x 450 gives -90 < 20, then offset 220, result 230, and a left edge of 200. With x 100 the
 * test gives 260, so the result is just 20.
 */
private fun clampOffsetLeft(
    parentViewWidth: Int,
    tooltipViewWidth: Int,
    anchorShapeHorizontalPadding: Int,
    anchorPointCoords: IntOffset,
    anchorShapeWidth: Int
): Int {
    val anchorShapeWidth = anchorShapeWidth / 2
    return if (parentViewWidth - anchorShapeHorizontalPadding - (anchorPointCoords.x + tooltipViewWidth) - anchorShapeHorizontalPadding < (anchorShapeHorizontalPadding)) {
        val offset = (parentViewWidth - tooltipViewWidth) / 2 + anchorShapeWidth
        max(anchorPointCoords.x - offset, anchorShapeHorizontalPadding)
    } else anchorShapeHorizontalPadding
}

/**
 * Arrow offset for anchors in the right half, measured from the tooltip's end edge. If a tooltip
 * ending at the anchor would start left of the padding, the offset is the one for which the END
 * position in computeAnchorX centres the tooltip. Example: parent 1000, tooltip 600, padding 20,
 * arrow 40, x 550 gives -50 < 20, then offset 200 and result 1000-550-200-20 = 230, so END yields
 * 550-370+20 = 200. With x 700, 100 is not below 20, so the result is 20.
 */
private fun clampOffsetRight(
    parentViewWidth: Int,
    tooltipViewWidth: Int,
    anchorShapeHorizontalPadding: Int,
    anchorPointCoords: IntOffset,
    anchorShapeWidth: Int
): Int {
    val clampOffsetX = anchorPointCoords.x - tooltipViewWidth

    val anchorShapeWidth = anchorShapeWidth / 2

    return if (clampOffsetX < anchorShapeHorizontalPadding) {
        val offset = (parentViewWidth - tooltipViewWidth) / 2
        parentViewWidth - anchorPointCoords.x - offset - anchorShapeWidth
    } else anchorShapeHorizontalPadding
}

/**
 * Turns the measured size into the state used by the drawn slot. The arrow offset feeds both
 * computeOffset and the state's arrowOffset, so placement and shape get the same value. The arrow
 * height goes into the first padding argument for LEFT and into the third for RIGHT; TOP and
 * BOTTOM pointers get no padding.
 */
private fun buildTooltipState(
    parentViewWidth: Int,
    tooltipViewWidth: Int,
    tooltipViewHeight: Int,
    anchorShapeWidth: Int,
    anchorShapeHeight: Int,
    anchorShapePadding: Int,
    anchorPointCoords: IntOffset,
    pointerPosition: PointerPosition
): TooltipState {
    val extraAnchorHorizontalPadding = computeHorizontalOffset(
        parentViewWidth = parentViewWidth,
        anchorPointCoords = anchorPointCoords,
        tooltipViewWidth = tooltipViewWidth,
        anchorShapeWidth = anchorShapeWidth,
        anchorShapePadding = anchorShapePadding
    )
    val offset = computeOffset(
        anchorPointCoords,
        pointerPosition,
        tooltipViewWidth,
        tooltipViewHeight,
        anchorShapeWidth,
        anchorShapeHeight,
        extraAnchorHorizontalPadding
    )

    return TooltipState(
        offset,
        pointerPosition = pointerPosition,
        arrowOffset = extraAnchorHorizontalPadding,
        width = tooltipViewWidth,
        height = tooltipViewHeight,
        padding = TooltipPadding(
            if (pointerPosition.side == TooltipSide.LEFT) anchorShapeHeight else 0,
            0,
            if (pointerPosition.side == TooltipSide.RIGHT) anchorShapeHeight else 0,
            0
        )
    )
}

/**
 * Top-left corner of the tooltip. For RIGHT the card sits left of the anchor with the arrow height
 * in between, and for LEFT it sits to the right. For BOTTOM it sits above the anchor: anchor y
 * 500, height 200 and arrow height 16 give y 284, so its bottom edge is at 484. For TOP its top
 * edge is at the anchor's y.
 */
private fun computeOffset(
    anchorPointCoords: IntOffset,
    pointerPosition: PointerPosition,
    tooltipViewWidth: Int,
    tooltipViewHeight: Int,
    anchorShapeWidth: Int,
    anchorShapeHeight: Int,
    extraAnchorHorizontalPadding: Int
): IntOffset {
    val offsetX = when (pointerPosition.side) {
        TooltipSide.TOP, TooltipSide.BOTTOM ->
            computeAnchorX(
                pointerPosition = pointerPosition,
                anchorPointCoords = anchorPointCoords,
                extraAnchorHorizontalPadding = extraAnchorHorizontalPadding,
                anchorShapeWidth = anchorShapeWidth,
                tooltipViewWidth = tooltipViewWidth
            )

        TooltipSide.RIGHT -> anchorPointCoords.x - (tooltipViewWidth + anchorShapeHeight)
        TooltipSide.LEFT -> anchorPointCoords.x + anchorShapeHeight
    }

    val offsetY = when (pointerPosition.side) {
        TooltipSide.TOP -> anchorPointCoords.y
        TooltipSide.BOTTOM -> anchorPointCoords.y - (tooltipViewHeight + anchorShapeHeight)
        TooltipSide.RIGHT, TooltipSide.LEFT -> computeAnchorY(
            pointerPosition,
            anchorPointCoords,
            anchorShapeWidth,
            tooltipViewHeight
        )
    }
    return IntOffset(offsetX, offsetY)
}

/**
 * Picks the clamp function by which half of the parent holds the anchor. The midpoint uses integer
 * division, so with width 1001 an anchor at x 500 counts as left.
 */
private fun computeHorizontalOffset(
    parentViewWidth: Int,
    anchorPointCoords: IntOffset,
    tooltipViewWidth: Int,
    anchorShapeWidth: Int,
    anchorShapePadding: Int
) =
    if (anchorPointCoords.x <= parentViewWidth / 2) {
        clampOffsetLeft(
            parentViewWidth = parentViewWidth,
            tooltipViewWidth = tooltipViewWidth, anchorShapeHorizontalPadding = anchorShapePadding,
            anchorPointCoords = anchorPointCoords,
            anchorShapeWidth = anchorShapeWidth
        )
    } else {
        clampOffsetRight(
            parentViewWidth = parentViewWidth,
            tooltipViewWidth = tooltipViewWidth,
            anchorShapeHorizontalPadding = anchorShapePadding,
            anchorPointCoords = anchorPointCoords,
            anchorShapeWidth = anchorShapeWidth
        )
    }

/**
 * START puts the anchor at extraAnchorHorizontalPadding plus half the arrow width from the left
 * edge, and END puts it the same distance from the right edge. CENTER puts the anchor at the
 * middle and ignores the arrow offset. Example END with x 700, width 600, offset 20, arrow 40:
 * 700-580+20 = 140, so the right edge is at 740.
 */
private fun computeAnchorX(
    pointerPosition: PointerPosition,
    anchorPointCoords: IntOffset,
    extraAnchorHorizontalPadding: Int,
    anchorShapeWidth: Int,
    tooltipViewWidth: Int
) =
    when (pointerPosition.alignment) {
        TooltipAlignment.START -> {
            anchorPointCoords.x - extraAnchorHorizontalPadding - anchorShapeWidth / 2
        }

        TooltipAlignment.END -> {
            anchorPointCoords.x - (tooltipViewWidth - extraAnchorHorizontalPadding) + anchorShapeWidth / 2
        }

        TooltipAlignment.CENTER -> {
            anchorPointCoords.x - tooltipViewWidth / 2
        }
    }

/**
 * Vertical counterpart used only for LEFT and RIGHT pointers, with no clamping. START puts the
 * anchor one arrow width below the top edge, END puts it one arrow width above the bottom edge,
 * and CENTER puts it at mid-height. Example START with y 300 and arrow width 40 gives a top edge
 * at 260.
 */
private fun computeAnchorY(
    pointerPosition: PointerPosition,
    anchorPointCoords: IntOffset,
    anchorShapeWidth: Int,
    tooltipViewHeight: Int
) =
    when (pointerPosition.alignment) {
        TooltipAlignment.START -> {
            anchorPointCoords.y - anchorShapeWidth
        }

        TooltipAlignment.END -> {
            anchorPointCoords.y - tooltipViewHeight + anchorShapeWidth
        }

        TooltipAlignment.CENTER -> {
            anchorPointCoords.y - tooltipViewHeight / 2
        }
    }

/**
 * Converts the pixel paddings to dp with the current density, so 42 px at density 2.625 becomes 16
 * dp. It is composable because it reads LocalDensity.
 */
@Composable
fun TooltipPadding.toPaddingValue(): PaddingValues {
    return with(LocalDensity.current) {
        PaddingValues(
            start = start.toDp(),
            top = top.toDp(),
            end = end.toDp(),
            bottom = bottom.toDp()
        )
    }
}
