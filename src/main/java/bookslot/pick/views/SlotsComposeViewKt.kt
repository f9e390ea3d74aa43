/*
 * Two stateless composables draw parts of a slot-picking screen from one SlotsViewState: a
 * segmented control built from the segment list, and an alert banner for an optional slot message.
 * Each redraws only from the state it is given. Segment taps go back to the caller as a list index
 * through onSegmentSelect. Clicks on the message description go back as a String through
 * onUrlClick.
 */
package bookslot.pick.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bindingadapters.toAnnotatedString
import app.slot.ui.SlotsViewState
import app.typography.ColorTokens
import segmentedcontrol.Segment
import segmentedcontrol.SegmentedControl
import ui.shared.Alert
import ui.shared.ProductAction

@Composable
internal fun SlotsComposeView(
    viewState: SlotsViewState,
    modifier: Modifier = Modifier,
    onSegmentSelect: (index: Int) -> Unit
) {
    // The control animates in (fade plus expand) and out (fade plus shrink). It shows only when
    // the whole view is not in its empty state and there is at least one segment.
    viewState.segmentsViewState.let { state ->
        AnimatedVisibility(
            visible = !viewState.isEmptyState && !state.isEmpty,
            modifier = modifier,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            SegmentedControl(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 7.dp,
                    end = 16.dp,
                    bottom = 12.dp
                ),
                selectedIndex = state.segments.count()
            ) { addParagraph ->
                val resources = LocalContext.current.resources
                // List order sets each segment's index. A segment is marked selected when its
                // position equals state.selectedIndex. Title and content description are resolved
                // against the current Context resources, so they follow the active configuration.
                // The click lambda captures its own index, so a tap reports that position.
                state.segments.forEachIndexed { index, segment ->
                    this@SegmentedControl.Segment(
                        selected = index == state.selectedIndex,
                        text = segment.title.resolve(resources),
                        index = index,
                        addParagraph = addParagraph,
                        onSegmentClick = { onSegmentSelect(index) },
                        contentDescriptionText = segment.contentDescription.resolve(resources),
                        modifier = Modifier.testTag("segmentedSlotsButton"),
                        iconRes = segment.iconId
                    )
                }
            }
        }
    }
}

@Composable
internal fun SlotsMessageComposeView(
    viewState: SlotsViewState,
    modifier: Modifier = Modifier,
    onUrlClick: (String) -> Unit
) {
    // With no slotMessage, nothing is composed, and the padding and background box are skipped as
    // well.
    viewState.slotMessage?.let { message ->
        Box(
            modifier = modifier
                .fillMaxWidth()
                .background(ColorTokens.colorBUpper)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 4.dp)
        ) {
            Alert(
                type = message.type,
                modifier = Modifier.fillMaxWidth(),
                labelText = message.title,
                ctaType = message.description?.let {
                    ProductAction.ProductClick(
                        value = toAnnotatedString(it),
                        onClick = onUrlClick
                    )
                }
            )
        }
    }
}
