/*
 * Draws a star rating with a review count, or a no-reviews message when the count is zero or
 * below. StarRating builds a single content description for the whole row and hides the visible
 * text from accessibility, so the rating is announced once. StarsIcons paints every star on one
 * Canvas from a single vector resource, in full or empty color. It then overlays a horizontally
 * clipped full-color copy on the star at the fractional position.
 */
package ui.shared

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import app.resources7.DrawableIds
import app.resources7.StringIds
import app.typography.ColorTokens
import app.typography.ThemeAccess
import java.text.DecimalFormat

@Composable
fun StarRating(
    rating: Float,
    reviewCount: Int,
    modifier: Modifier = Modifier,
    starCount: Int = 5,
    starIconRes: Int = DrawableIds.ic_star_grey,
    ratingTextStyle: TextStyle = ThemeAccess.typography.bodyStyle,
    noReviewsTextStyle: TextStyle = ThemeAccess.typography.captionStyle,
    countStartPadding: Dp = 0.dp,
    emptyStarColor: ColorFilter = ColorFilter.tint(ColorTokens.colorYLower),
    fullStarColor: ColorFilter = ColorFilter.tint(ColorTokens.colorVLower),
) {
    val hasReviews = reviewCount > 0
    // The rating text uses a decimal pattern read from string resources, so its formatting follows
    // the active locale's resources.
    val accessibility = if (hasReviews) {
        val formattedRating = DecimalFormat(stringResource(StringIds.decimal_format_two_decimal_places)).format(rating)
        stringResource(StringIds.product_rating_accessibility, formattedRating, starCount, reviewCount)
    } else {
        stringResource(StringIds.rating_no_reviews)
    }

    Row(
        modifier = modifier.semantics {
            contentDescription = accessibility
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no reviews, no stars are drawn and only the no-reviews text is shown.
        if (hasReviews) {
            StarsIcons(rating, starCount, starIconRes, emptyStarColor, fullStarColor)
        }
        val numberOfReviewsValue = if (hasReviews) {
            stringResource(StringIds.rating_view_count, reviewCount)
        } else {
            stringResource(StringIds.rating_no_reviews)
        }
        Text(
            text = numberOfReviewsValue,
            style = if (hasReviews) ratingTextStyle else noReviewsTextStyle,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Clip,
            color = ColorTokens.textColor,
            modifier = Modifier.padding(
                if (hasReviews) {
                    PaddingValues(start = countStartPadding, top = 2.dp)
                } else {
                    PaddingValues(top = 2.dp)
                }
            ).clearAndSetSemantics { },
        )
    }
}

@Composable
fun StarsIcons(rating: Float, starCount: Int, drawableRes: Int, emptyColor: ColorFilter, fullColor: ColorFilter, modifier: Modifier = Modifier) {
    val ratingPainter = ImageVector.vectorResource(drawableRes)
    val vectorPainter = rememberVectorPainter(ratingPainter)
    // A second remembered painter from the same vector is used only for the partial overlay.
    val vectorPainter2 = rememberVectorPainter(ratingPainter)

    // The rating is split into whole and fractional parts. For example, 3.5 gives percentage 0.5
    // and numberOfStarsFilled 3.
    val percentage = rating % 1
    val numberOfStarsFilled = (rating - percentage).toInt()

    val starSizePx: Float = with(LocalDensity.current) { 12.dp.toPx() }
    val gapPx: Float = with(LocalDensity.current) { 6.dp.toPx() }

    // For 5 stars this is 90dp: each star gets a 12dp slot plus a 6dp gap, including after the
    // last star.
    val canvasWidth: Dp = (6.dp + 12.dp) * starCount
    val canvasHeight: Dp = 12.dp
    val size = Size(starSizePx, starSizePx)
    Canvas(modifier = modifier.width(canvasWidth).height(canvasHeight)) {
        repeat(starCount) { starIndex ->
            val canvasX = starIndex * starSizePx + (starIndex * gapPx)
            // Only stars with an index below the whole part are full. The star at index
            // numberOfStarsFilled is drawn empty first, so the partial overlay can sit on it.
            val colorFilter = if (starIndex < numberOfStarsFilled) {
                fullColor
            } else {
                emptyColor
            }
            translate(left = canvasX) {
                drawStar(vectorPainter, size, colorFilter)
            }
        }
        if (percentage > 0f) {
            // This uses the same spacing as the loop. For 3.5 it is 3 × 12dp + 3 × 6dp = 54dp,
            // converted to pixels, which lands on the fourth star.
            val partialStarX = numberOfStarsFilled * starSizePx + (numberOfStarsFilled * gapPx)
            translate(left = partialStarX) {
                drawPartialStar(vectorPainter2, percentage, size, fullColor)
            }
        }
    }
}

private fun DrawScope.drawStar(vectorPainter: VectorPainter, starSize: Size, colorFilter: ColorFilter) {
    with(vectorPainter) {
        draw(starSize, colorFilter = colorFilter)
    }
}

/**
 * For 0.5 on a 12dp star, only the left 6dp is kept by the clip, which produces a half-filled star
 * over the empty one beneath.
 */
private fun DrawScope.drawPartialStar(vectorPainter: VectorPainter, percentage: Float, starSize: Size, colorFilter: ColorFilter) {
    // Only the fractional part of the star's width is drawn.
    val clipWidth = starSize.width * percentage
    val clipHeight = starSize.height
    clipRect(right = clipWidth, bottom = clipHeight) {
        with(vectorPainter) {
            draw(starSize, colorFilter = colorFilter)
        }
    }
}
