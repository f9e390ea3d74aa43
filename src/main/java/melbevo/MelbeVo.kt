/*
 * Builds a horizontally scrolling row of items under an optional header, a circular image tile to
 * place in that row, and a shimmering placeholder row for loading. MelbeVo stacks a header row
 * (title and optional action), a configurable gap, then a LazyRow whose items come from the
 * caller's content lambda and whose scroll position lives in the supplied listState.
 * CircularCarouselItem tracks its own press state so it can tint its image while touched.
 * SkeletonMelbeVo draws a fixed set of circles inside a ShimmerContainer and cannot be scrolled.
 */
package melbevo

import app.snackbar.helpers.clickableArea
import app.typography.ThemeAccess
import app.typography.ColorTokens
import androidx.compose.material.Text
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.alrato.ui.utils.StringContent
import ui.shared.ShimmerContainer
import ui.shared.SkeletonCircle

@Composable
fun CircularCarouselItem(
    text: StringContent,
    imageSize: Dp,
    textColor: Color = ThemeAccess.colors.primaryText,
    imagePainter: Painter,
    onItemClick: () -> Unit,
) {
    // The same source is handed to clickableArea below, so a press anywhere on the column, image
    // or label, flips isPressed; remember keeps the source across recompositions so the press
    // state survives them.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Color to apply when pressed
    val overlayColor = if (isPressed) ColorTokens.getIconPressedColor() else Color.Transparent

    // Fixing the width to imageSize means the label wraps within the image width, up to two lines
    // before ellipsizing.
    Column(
        modifier = Modifier.width(imageSize).clickableArea(
            interactionSource = interactionSource,
            onClick = onItemClick
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(imageSize)
                .drawWithContent {
                    // Content is drawn first and the rect after it with SrcOver, so the pressed
                    // color sits on top of the image; because clip(CircleShape) comes earlier in
                    // the chain, the tint stays inside the circle. When not pressed the rect is
                    // transparent and leaves the image unchanged.
                    drawContent()
                    drawRect(
                        color = overlayColor,
                        blendMode = BlendMode.SrcOver
                    )
                },
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.height(6.dp))
        // The column aligns children to Start, so this label centers itself under the image
        // explicitly.
        Text(
            text = text.asString(),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = ThemeAccess.typography.label,
        )
    }

}


/**
 * Callers that pass their own listState can read or restore the row's scroll position; content
 * only adds items to the LazyRow, never to the header.
 */
@Composable
fun MelbeVo(
    modifier: Modifier = Modifier,
    title: StringContent? = null,
    titleStyle: TextStyle = ThemeAccess.typography.heading,
    actionText: StringContent? = null,
    listState: LazyListState = rememberLazyListState(),
    onActionClick: (() -> Unit)? = null,
    spacing: Dp = 10.dp,
    content: LazyListScope.() -> Unit
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = modifier
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Title and action split the row's free width 3:1 through weights 1.5 and 0.5, e.g.
            // 400 dp gives the title 300 dp and the action 100 dp. With no title, the action box
            // is the only weighted child and stretches across the whole row, its text centered.
            title?.let {
                Text(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .weight(1.5f),
                    text = title.resolve(LocalContext.current.resources),
                    color = ThemeAccess.colors.primaryText,
                    textAlign = TextAlign.Start,
                    style = titleStyle
                )
            }
            // The action appears only when both a handler and a label are given; either one alone
            // shows nothing.
            if (onActionClick != null && actionText != null) {
                Box(
                    modifier = Modifier.padding(end = 16.dp)
                        .heightIn(max = 48.dp)
                        .weight(0.5f)
                        .clickableArea(
                            onClick = onActionClick,
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = actionText.resolve(LocalContext.current.resources),
                        color = ThemeAccess.colors.primaryText,
                        style = ThemeAccess.typography.label
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(spacing))

        // contentPadding rather than padding lets items scroll through the 16 dp edges while the
        // first and last items rest in line with the header's 16 dp inset.
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .testTag("melbeVo"),
            content = content
        )
    }
}

@Composable
fun SkeletonMelbeVo(
    modifier: Modifier = Modifier,
    itemSize: Dp = 70.dp,
    color: Color = ThemeAccess.colors.skeleton
) {
    ShimmerContainer(color = ThemeAccess.colors.shimmer) {
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            userScrollEnabled = false,
            modifier = modifier
        ) {
            // Always six circles, whatever the real item count; unlike MelbeVo there is no content
            // padding here, so any inset must come from the caller's modifier.
            items(6) {
                SkeletonCircle(
                    modifier = Modifier.size(itemSize),
                    color = color
                )
            }
        }
    }

}
