/*
 * A row of selectable tab segments whose widths are split equally and whose heights match.
 * SegmentedControl keeps one remembered boolean and passes it to the caller's segments lambda,
 * which can hand it to each Segment as addParagraph. Each Segment animates its content, background
 * and border colors between the selected and unselected theme colors. It also builds its label,
 * adding the count when one is given, and exposes tab semantics. When a label with a count wraps
 * past one line, the segment sets the shared flag, and every segment reading it then puts its
 * count on its own line. An optional isAnimating flag triggers a short scale pulse, which the
 * segment clears when done.
 */
package segmentedcontrol

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import modifier.labeledClickable
import theme.AppTheme
import torroza.R

@Composable
fun SegmentedControl(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    segments: @Composable RowScope.(countVisible: MutableState<Boolean>) -> Unit
) {
    // Remembered so the wrap decision survives recomposition; nothing here ever sets it back to
    // false once a segment sets it true.
    val countVisible = remember { mutableStateOf(false) }
    // IntrinsicSize.Min height, combined with fillMaxHeight in each Segment, makes every segment
    // as tall as the tallest one, so a two-line label stretches its neighbours too.
    Row(
        modifier = modifier
            .semantics {
                collectionInfo = CollectionInfo(rowCount = 1, columnCount = selectedIndex)
            }
            .height(IntrinsicSize.Min)
    ) {
        segments(countVisible)
    }
}

@Composable
fun RowScope.Segment(
    selected: Boolean,
    text: String,
    contentDescriptionText: String,
    modifier: Modifier = Modifier,
    index: Int = 0,
    count: Int? = null,
    addParagraph: MutableState<Boolean>,
    @DrawableRes iconRes: Int? = null,
    testTag: String? = null,
    isAnimating: MutableState<Boolean>? = null,
    onSegmentClick: () -> Unit
) {
    // One tween drives all three color animations, so content, background and border change
    // together over the resource-defined duration.
    val colorAnimationSpec = tween<Color>(integerResource(R.integer.medium_animation_timing))

    val segmentContentColor = animateColorAsState(
        if (selected) AppTheme.colors.segmentContentSelected else AppTheme.colors.segmentContentUnselected,
        animationSpec = colorAnimationSpec,
        label = "SegmentContentColorAnimation"
    )

    val segmentBackgroundColor = animateColorAsState(
        if (selected) AppTheme.colors.segmentBackgroundSelected else AppTheme.colors.segmentBackgroundUnselected,
        animationSpec = colorAnimationSpec,
        label = "SegmentBackgroundColorAnimation"
    )

    val segmentBorderColor = animateColorAsState(
        if (selected) AppTheme.colors.segmentBorderSelected else AppTheme.colors.segmentBorderUnselected,
        animationSpec = colorAnimationSpec,
        label = "SegmentBorderColorAnimation"
    )

    // Reads the shared flag, so this segment recomposes when any segment reports wrapping.
    val separator = if (addParagraph.value) "\n" else " "
    // For example, text "Inbox" with count 3 gives "Inbox (3)", or "Inbox\n(3)" once the flag is
    // set; a null count leaves the text unchanged whatever the flag.
    val segmentText = if (count != null) {
        text + separator + "($count)"
    } else {
        text
    }

    // Scale factor applied to the inner row; 1f is natural size.
    val indicatorOffset = remember { mutableFloatStateOf(1f) }
    // Keyed on the flag's value, so the effect restarts each time it changes. Setting it back to
    // false at the end relaunches the effect, but the condition then fails and nothing runs.
    LaunchedEffect(isAnimating?.value) {
        // Briefly scale the segment up and back down, then clear the flag
        if (isAnimating != null && isAnimating.value) {
            // Two 250 ms tweens run one after another, scaling from 1 to 1.2 and back, so a pulse
            // lasts about 500 ms before the flag clears.
            animate(1f, 1.2f, 0f, tween(250)) { value, _ -> indicatorOffset.floatValue = value }
            animate(1.2f, 1f, 0f, tween(250)) { value, _ -> indicatorOffset.floatValue = value }
            isAnimating.value = false
        }
    }

    // weight(1f) gives every segment an equal share of the row width, whatever its label length.
    Box(
        modifier = modifier
            .weight(1f)
            .defaultMinSize(minHeight = 32.dp)
            .fillMaxHeight()
            .semantics {
                this.role = Role.Tab
                this.selected = selected
                contentDescription = contentDescriptionText
                // The single-row position lets accessibility services announce the segment's place
                // among its siblings.
                collectionItemInfo =
                    CollectionItemInfo(rowIndex = 0, rowSpan = 1, columnIndex = index, columnSpan = 1)
            }
            .testTag("segmentTab")
            .border(1.dp, segmentBorderColor.value)
            .background(segmentBackgroundColor.value)
            .labeledClickable(onClickLabel = testTag, onClick = onSegmentClick),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 6.dp)
                .scale(indicatorOffset.floatValue),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (iconRes != null) {
                // Adds leading space only when an icon is shown.
                Spacer(Modifier.size(6.dp))
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp),
                    tint = segmentContentColor.value
                )
            }
            // Its own semantics are cleared so accessibility reads the Box's contentDescription
            // rather than the visible label.
            Text(
                text = segmentText,
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .clearAndSetSemantics { },
                color = segmentContentColor.value,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.segmentLabel.copy(lineHeight = 16.sp),
                onTextLayout = { textLayoutResult ->
                    if (count != null && !addParagraph.value && textLayoutResult.lineCount > 1) {
                        // The guard on the flag stops repeated writes. After this write the label
                        // is rebuilt with a newline, and it stays that way even if the width later
                        // grows.
                        addParagraph.value = true
                    }
                }
            )
        }
    }
}
