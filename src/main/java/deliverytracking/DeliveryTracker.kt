/*
 * Draws a horizontal progress tracker for a delivery: one icon per step, a label under each icon,
 * and a thin connector between consecutive icons. DeliveryTracker walks the steps in order inside
 * one ConstraintLayout. It passes each step the references and status of the step before it, so
 * DeliveryTrackingStep can draw the connector and place its label. The labels spread across the
 * full width as a chain, and each icon is centred above its label. Each step's ProgressStatus
 * picks the icon, the label style and the colour of the connector leading out of that step.
 */
package deliverytracking

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import model.DeliveryStep
import model.ProgressStatus
import app.resources7.DrawableIds
import app.bindingadapters.TestSemanticsProperties
import theme.AppTheme
import app.typography.ColorTokens

/**
 * Every step icon is a square of this size, and all icons link to the parent's top, so they line
 * up in one row.
 */
private val iconSize = 28.dp
/**
 * Used as the corner radius, so a 28dp square with 14dp corners is drawn as a circle.
 */
private val halfIconSize = iconSize / 2

@Composable
fun DeliveryTracker(
    steps: List<DeliveryStep>,
    modifier: Modifier = Modifier,
) {
    // These hold the previous iteration's references and status. They are null only while the
    // first step is placed, which is how that step skips its connector.
    var previousDrawable: ConstrainedLayoutReference? = null
    var previousLabel: ConstrainedLayoutReference? = null
    var previousStatus: ProgressStatus? = null
    // Collects the label references in step order for the chain built after the loop.
    val refs = mutableListOf<ConstrainedLayoutReference>()

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // Steps are numbered from 1. For statuses [COMPLETED, ON_GOING, INACTIVE], the steps show
        // 1, 2 and 3. The connector from step 1 to step 2 is positive-coloured and the one from
        // step 2 to step 3 is primary.
        steps.forEachIndexed { index, step ->
            val (drawableRef, labelRef) = createRefs()
            DeliveryTrackingStep(
                index = index + 1,
                step = step,
                icon = drawableRef,
                label = labelRef,
                previousIcon = previousDrawable,
                previousLabel = previousLabel,
                previousStatus = previousStatus,
                isLast = index == steps.lastIndex,
            )
            // Updated only after the step is emitted, so the call above still sees the step before
            // it.
            previousDrawable = drawableRef
            previousLabel = labelRef
            previousStatus = step.status

            refs.add(labelRef)
        }
        // The labels form one horizontal chain; the icons are centred on their labels
        createHorizontalChain(*refs.toTypedArray(), chainStyle = ChainStyle.SpreadInside)
    }
}

/**
 * Draws one step inside the caller's ConstraintLayout: the connector from the previous icon, the
 * status icon and the text label.
 */
@Composable
private fun ConstraintLayoutScope.DeliveryTrackingStep(
    index: Int,
    step: DeliveryStep,
    icon: ConstrainedLayoutReference,
    label: ConstrainedLayoutReference,
    previousIcon: ConstrainedLayoutReference? = null,
    previousLabel: ConstrainedLayoutReference? = null,
    previousStatus: ProgressStatus? = null,
    isLast: Boolean = false,
) {
    // Draw connector if not the first step
    if (previousIcon != null && previousStatus != null) {
        // Top and bottom both link to the previous icon, so the 1dp line sits at the vertical
        // middle of the icon row. fillToConstraints stretches it across the gap between the two
        // icons.
        Divider(
            modifier = Modifier.constrainAs(createRef()) {
                top.linkTo(previousIcon.top)
                start.linkTo(previousIcon.end)
                end.linkTo(icon.start)
                bottom.linkTo(previousIcon.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.value(1.dp)
            },
            color = getConnectorColor(previousStatus),
        )
    }

    // The test tag carries the 1-based step number, matching the label's tag.
    ProgressStepIcon(
        number = index,
        status = step.status,
        modifier = Modifier
            .testTag("deliveryTrackerStepIcon$index")
            .constrainAs(icon) {
                // Linking start and end to the label centres the icon horizontally over it; the
                // label's own horizontal position comes from the chain.
                top.linkTo(parent.top)
                start.linkTo(label.start)
                end.linkTo(label.end)
            },
    )

    // The minimum width keeps each label at least 68dp wide even for short text, which also keeps
    // neighbouring icons apart.
    Text(
        text = stringResource(id = step.labelResId),
        modifier = Modifier
            .testTag("deliveryTrackerStepLabel$index")
            .widthIn(min = 68.dp)
            .padding(horizontal = 2.dp)
            .constrainAs(label) {
                top.linkTo(icon.bottom, margin = 4.dp)
                // The first label is pinned to the parent's start and the last to its end; middle
                // labels take their position from the chain alone. With a single step, index is 1,
                // so only the start pin applies.
                if (index == 1) { // First Step
                    start.linkTo(parent.start)
                } else if (isLast) {
                    end.linkTo(parent.end)
                } else {
                    // Only asserts that a previous label exists; no constraint is added
                    previousLabel!!.start
                }
            },
        textAlign = TextAlign.Start,
        style = getLabelStyle(step.status),
    )
}

/**
 * Ongoing and failed steps get the strong style in the emphasis colour; every other status uses
 * the regular label style in the primary colour.
 */
@Composable
private fun getLabelStyle(status: ProgressStatus) =
    if (status == ProgressStatus.ON_GOING ||
        status == ProgressStatus.FAILURE
    ) {
        AppTheme.typography.labelStrong.copy(
            color = AppTheme.colors.emphasis,
        )
    } else {
        AppTheme.typography.label.copy(
            color = AppTheme.colors.primary,
        )
    }

@Composable
private fun ProgressStepIcon(
    number: Int,
    status: ProgressStatus,
    modifier: Modifier,
) {
    // Only inactive and ongoing steps show their number. The three finished states show a drawable
    // instead, and any other status draws nothing.
    when (status) {
        ProgressStatus.INACTIVE -> IconInactive(number, modifier)
        ProgressStatus.ON_GOING -> IconOnGoing(number, modifier)
        ProgressStatus.COMPLETED -> IconCompleted(modifier)
        ProgressStatus.COMPLETED_WITH_FAILURE -> IconCompletedWithFailure(modifier)
        ProgressStatus.FAILURE -> IconFailure(modifier)
        else -> {}
    }
}

@Composable
private fun IconCompleted(modifier: Modifier = Modifier) {
    val color = AppTheme.colors.positive
    val drawableId = DrawableIds.ic_delivery_tracking_success
    Icon(
        painter = painterResource(id = drawableId),
        contentDescription = null,
        modifier = modifier
            .semantics {
                // The icon has no content description, so its drawable id and tint are also stored
                // as semantics values that tests can read.
                with(TestSemanticsProperties) {
                    testDrawableResId = drawableId
                    testColor = color
                }
            }
            .size(iconSize),
        tint = color,
    )
}

/**
 * Tinted with the primary colour instead of the positive one, which sets it apart from a fully
 * completed step.
 */
@Composable
private fun IconCompletedWithFailure(modifier: Modifier = Modifier) {
    val color = AppTheme.colors.primary
    val drawableId = DrawableIds.ic_delivery_tracking_outline_success
    Icon(
        painter = painterResource(id = drawableId),
        contentDescription = null,
        modifier = modifier
            .semantics {
                with(TestSemanticsProperties) {
                    testDrawableResId = drawableId
                    testColor = color
                }
            }
            .size(iconSize),
        tint = AppTheme.colors.primary,
    )
}

/**
 * The failure state is shown by its own drawable in the primary tint, together with the emphasis
 * label style.
 */
@Composable
private fun IconFailure(modifier: Modifier = Modifier) {
    val color = AppTheme.colors.primary
    val drawableId = DrawableIds.ic_delivery_tracking_failure
    Icon(
        painter = painterResource(id = drawableId),
        contentDescription = null,
        modifier = modifier
            .semantics {
                with(TestSemanticsProperties) {
                    testDrawableResId = drawableId
                    testColor = color
                }
            }
            .size(iconSize),
        tint = color,
    )
}

/**
 * An outlined primary circle with the step number drawn inside in the same colour.
 */
@Composable
private fun IconInactive(
    number: Int,
    modifier: Modifier = Modifier,
) {
    val color = AppTheme.colors.primary
    Box(
        modifier = modifier
            .semantics {
                with(TestSemanticsProperties) {
                    testColor = color
                }
            }
            .size(iconSize)
            .border(
                width = 1.dp,
                color = color,
                shape = RoundedCornerShape(halfIconSize),
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = number.toString(),
            color = color,
            style = AppTheme.typography.labelStrong,
        )
    }
}

/**
 * A filled primary circle with the number in the on-primary colour; it is the filled counterpart
 * of the inactive icon.
 */
@Composable
private fun IconOnGoing(
    number: Int,
    modifier: Modifier = Modifier,
) {
    val color = AppTheme.colors.primary
    Box(
        modifier = modifier
            .semantics {
                with(TestSemanticsProperties) {
                    testColor = color
                }
            }
            .size(iconSize)
            .background(
                color = color,
                shape = RoundedCornerShape(halfIconSize),
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = number.toString(),
            color = ColorTokens.onPrimary,
            style = AppTheme.typography.labelStrong,
        )
    }
}

/**
 * Only a COMPLETED previous step gives a positive-coloured connector; COMPLETED_WITH_FAILURE and
 * every other status give primary.
 */
@Composable
private fun getConnectorColor(status: ProgressStatus) =
    if (status == ProgressStatus.COMPLETED) {
        AppTheme.colors.positive
    } else {
        AppTheme.colors.primary
    }
