/*
 * Compose modifier that draws the content, then strokes the given shape's outline with a dashed
 * line on top of it.
 */
package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.dashedBorder(
    color: Color,
    shape: Shape = RectangleShape,
    strokeWidth: Dp = 1.dp,
    dashLength: Dp = 4.dp,
    gapLength: Dp = 4.dp,
    cap: StrokeCap = StrokeCap.Square,
) = drawWithContent {
    // The outline is rebuilt on each draw from the current size and layout direction, so it
    // follows resizes and right-to-left layouts.
    val outline = shape.createOutline(
        size = size,
        layoutDirection = layoutDirection,
        density = this
    )

    val path = Path()

    path.addOutline(outline)

    val strokeWidthPx = strokeWidth.toPx()

    // Dash and gap form the on/off interval array with zero phase, so the pattern starts with a
    // dash; the stroke is centred on the outline.
    val strokeStyle = Stroke(
        width = strokeWidthPx,
        cap = cap,
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(dashLength.toPx(), gapLength.toPx()),
            0F
        ),
    )

    // Content is drawn first so the border lies above it.
    drawContent()
    drawPath(
        path = path,
        color = color,
        style = strokeStyle
    )
}
