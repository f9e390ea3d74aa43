/*
 * Renders a tappable highlight card from a HighlightsViewState. The card is an elevated rectangle
 * whose constraint layout puts three stacked texts on the left and a fixed-width remote image on
 * the right, all over the state's background colour. A tap anywhere on the card calls onClick
 * without a ripple. Merging the descendant semantics makes accessibility services read the whole
 * card as one element. The resolveUrl callback is not used here and is handed as-is to the image
 * component.
 */
package app.fennolia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.snackbar.helpers.clickableWithoutRipple
import theme.AppTheme
import ui.shared.MeasuredImage as RemoteImage
import strings.toDisplayText
import app.fennolia.model.HighlightsViewState

@Composable
fun FennoLia(
    viewState: HighlightsViewState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    resolveUrl: (raw: String, width: Int, height: Int) -> String
) {
    Box(modifier = modifier) {
        // One value is passed for all six elevation states (default, pressed, focused, hovered,
        // dragged, disabled), so the card keeps the same shadow when pressed or disabled.
        val elevation = 4.dp
        ElevatedCard(
            modifier = Modifier
                .clickableWithoutRipple(onClick = onClick)
                .semantics(mergeDescendants = true) {},
            shape = RectangleShape,
            elevation = CardDefaults.elevatedCardElevation(
                elevation,
                elevation,
                elevation,
                elevation,
                elevation,
                elevation
            )
        ) {
            // The height is held between 128dp and 154dp. Within that range, text length decides
            // how tall the card is.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(128.dp, 154.dp)
                    .background(viewState.backgroundColor)
            ) {
                // Each reference names one child so that its siblings can anchor to it. The texts'
                // end edges use imageRef, which makes the image's fixed width decide how much room
                // the text gets.
                val (titleRef, subtitleRef, bodyRef, imageRef) = createRefs()
                Text(
                    modifier = Modifier
                        .constrainAs(titleRef) {
                            start.linkTo(parent.start, 16.dp)
                            // Ending at the image's start and using fillToConstraints makes the
                            // title as wide as the space left of the image, less 32dp of margins.
                            // Longer titles end in an ellipsis on a single line.
                            end.linkTo(imageRef.start, 16.dp)
                            top.linkTo(parent.top, 10.dp)
                            width = Dimension.fillToConstraints
                            height = Dimension.wrapContent
                        },
                    text = viewState.title.toDisplayText(),
                    color = viewState.titleColor,
                    letterSpacing = 4.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.headline
                )
                Text(
                    modifier = Modifier.constrainAs(subtitleRef) {
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(imageRef.start, 16.dp)
                        // Chaining the subtitle between the title and the body, with a vertical
                        // bias of 0, keeps it right under the title. Any spare height gathers
                        // above the body instead of being split around the subtitle.
                        top.linkTo(titleRef.bottom, 6.dp)
                        bottom.linkTo(bodyRef.top, 6.dp)
                        verticalBias = 0f
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    },
                    text = viewState.subtitle,
                    color = viewState.textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = AppTheme.typography.body
                )
                // The body is pinned 10dp above the bottom edge and has a 24dp end margin. Unlike
                // the other texts, it sets no line limit or overflow.
                Text(
                    modifier = Modifier.constrainAs(bodyRef) {
                        start.linkTo(parent.start, 16.dp)
                        end.linkTo(imageRef.start, 24.dp)
                        bottom.linkTo(parent.bottom, 10.dp)
                        width = Dimension.fillToConstraints
                        height = Dimension.wrapContent
                    },
                    text = viewState.body,
                    color = viewState.textColor,
                    style = AppTheme.typography.caption
                )
                // The image spans the card's full height and is flush with the end edge at a fixed
                // 125dp width. It receives the background colour and a request-configuring lambda.
                RemoteImage(
                    viewState.imageUrl,
                    Modifier.constrainAs(imageRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.value(125.dp)
                        height = Dimension.fillToConstraints
                    },
                    viewState.backgroundColor,
                    // Transparent drawable while the image request is configured
                    { it.placeholder(android.R.color.transparent) },
                    resolveUrl
                )
            }
        }
    }
}
