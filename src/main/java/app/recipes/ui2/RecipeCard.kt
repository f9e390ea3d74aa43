package app.recipes.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.snackbar.helpers.clickableWithoutRipple
import app.resources9.DrawableIds
import app.resources9.StringIds
import app.format.DurationFormatter
import app.typography.AppThemeAccess
import app.typography.PillBackgroundColor
import app.typography.PillContentColor
import ui.fennelix.UiRecipeSummary
import ui.shared.MeasuredImage
import ui.shared.ShimmerContainer
import com.alrato.ui.utils.StringContent

/**
 * Builds a fixed-height, clickable recipe card: a 230dp image across the top, an optional logo, a
 * time pill straddling the image's lower edge, and a title with an optional rating below. For
 * accessibility the whole card is one button element whose description comes from
 * getRecipeCardAccessibilityText. resolveUrl is not called here; it is handed unchanged to each
 * MeasuredImage.
 */
@Composable
fun RecipeCard(
    recipeSummary: UiRecipeSummary,
    modifier: Modifier = Modifier,
    resolveUrl: (String, Int, Int) -> String,
    onClick: () -> Unit
) {
    // The same interaction source goes to clickableWithoutRipple and collectIsPressedAsState, so a
    // press shows only as the container colour change, not a ripple. remember keeps that source
    // across recompositions so the pressed state is not lost.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val containerColor = if (isPressed) {
        AppThemeAccess.appColors.secondaryPressed
    } else {
        AppThemeAccess.appColors.surface
    }
    // Called from composable scope because it reads LocalContext and stringResource; the result
    // becomes the card's only contentDescription.
    val accessibilityText = getRecipeCardAccessibilityText(
        recipeSummary.totalTime,
        recipeSummary.averageRating,
        recipeSummary.accessibilityTitleText
    )
    Card(
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 6.dp)
            .fillMaxWidth()
            .height(326.dp)
            .clickableWithoutRipple(
                interactionSource = interactionSource,
                onClick = onClick
            )
            .semantics(true) {}  // Merges the semantics of all descendants
            .clearAndSetSemantics {  // remove all accessibility from Composables in this scope.
                contentDescription = accessibilityText
                role =
                    Role.Button  // declare that the Composable provides a button for the user to click upon.
                // Tagging with the recipe id lets UI tests find a particular card even though its
                // children carry no semantics.
                testTag =
                    recipeSummary.id.value
            },
        shape = RectangleShape,
        colors = CardColors(
            containerColor = containerColor,
            contentColor = AppThemeAccess.appColors.onSurface,
            disabledContainerColor = containerColor,
            disabledContentColor = AppThemeAccess.appColors.onSurface,
        )
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxSize()) {
            // ref_logo and ref_rating are only constrained when their optional content is composed
            // below.
            val (ref_image, ref_logo, ref_time, ref_title, ref_rating) = createRefs()

            MeasuredImage(
                url = recipeSummary.imageUrl,
                modifier = Modifier
                    .constrainAs(ref_image) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        // The 230dp image inside the 326dp card leaves 96dp for the title row.
                        height = Dimension.value(230.dp)
                    },
                resolveUrl = resolveUrl,
            )
            // The logo is drawn only when the summary has a logo with a non-null URL; it is a 54dp
            // square inset 20dp from the top and end edges.
            val logoUrl = recipeSummary.logo?.url
            if (logoUrl != null) {
                MeasuredImage(
                    url = logoUrl,
                    modifier = Modifier
                        .constrainAs(ref_logo) {
                            top.linkTo(parent.top, 20.dp)
                            end.linkTo(parent.end, 20.dp)
                            height = Dimension.value(54.dp)
                            width = Dimension.value(54.dp)
                        },
                    Color.White,
                    resolveUrl = resolveUrl,
                )
            }
            // Centred vertically on the bottom edge of the image
            TimePill(
                recipeSummary.totalTime,
                modifier = Modifier.constrainAs(ref_time) {
                    top.linkTo(ref_image.bottom)
                    bottom.linkTo(ref_image.bottom)
                    start.linkTo(parent.start, 16.dp)
                    // wrapContent lets the pill take its own size from the icon and the formatted
                    // duration.
                    height = Dimension.wrapContent
                    width = Dimension.wrapContent
                })

            Text(
                text = recipeSummary.title,
                modifier = Modifier
                    .constrainAs(ref_title) {
                        // Linking top to the image and bottom to the parent centres the title
                        // vertically in the 96dp area below the image.
                        top.linkTo(ref_image.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start, 16.dp)
                        // This must use the same hasRating check as the Rating block below:
                        // ref_rating only gets constraints when Rating is composed, so linking to
                        // it otherwise would point at an unplaced reference.
                        if (recipeSummary.hasRating) {
                            end.linkTo(ref_rating.start, 16.dp)
                        } else {
                            end.linkTo(parent.end, 16.dp)
                        }
                        // fillToConstraints sizes the title to the space between its start and end
                        // links, so long titles wrap and are cut with an ellipsis after two lines
                        // instead of running under the rating.
                        width = Dimension.fillToConstraints
                    },
                style = AppThemeAccess.typography.cardTitle,
                textAlign = TextAlign.Start,
                color = AppThemeAccess.appColors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            if (recipeSummary.hasRating) {
                Rating(
                    rating = recipeSummary.averageRating,
                    modifier = Modifier.constrainAs(ref_rating) {
                        // The rating is top-aligned with the title, so it stays level with the
                        // first line of a two-line title.
                        top.linkTo(ref_title.top)
                        end.linkTo(parent.end, 16.dp)
                    })
            }
        }
    }
}

/**
 * Loading placeholder: a ShimmerContainer in the theme's shimmer colour with empty content.
 */
@Composable
fun SkeletonRecipeCard() {
    ShimmerContainer(
        color = AppThemeAccess.appColors.shimmer,
        content = {
        },
    )
}

/**
 * Shows the total time as a short duration next to a clock icon. background comes before padding,
 * so the padding lies inside the coloured shape. At the 30dp minimum height, the 20dp corner
 * radius gives fully rounded ends.
 */
@Composable
private fun TimePill(
    totalTime: Int,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    Row(modifier = modifier
        .heightIn(min = 30.dp)
        .background(
            color = PillBackgroundColor,
            RoundedCornerShape(20.dp)
        )
        .padding(horizontal = 10.dp, vertical = 5.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description because the card's clearAndSetSemantics replaces all
        // child semantics anyway.
        Icon(
            painter = painterResource(id = DrawableIds.ic_clock),
            modifier = Modifier
                .size(12.dp),
            contentDescription = null,
            tint = PillContentColor
        )

        // Uses the short minutes format; the spoken description uses
        // DurationFormatter.formatMinutes instead.
        Text(
            text = DurationFormatter.formatMinutesShort(context.resources, totalTime),
            modifier = Modifier.padding(start = 8.dp, end = 0.dp),
            color = PillContentColor,
            style = AppThemeAccess.typography.labelStyle,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Joins the title, the cooking time and, when present, the rating into one spoken string separated
 * by ", ". For example, a rating of 4.5 adds the formatted rating string after the time. A rating
 * of 0f leaves the last part empty.
 */
@Composable
fun getRecipeCardAccessibilityText(
    totalTime: Int,
    averageRating: Float,
    accessibilityTitleText: StringContent
): String {
    val context = LocalContext.current
    // The trailing if-else is an expression, so its result is the last operand of the string
    // concatenation.
    return accessibilityTitleText.asString() + ", " +
            stringResource(
                StringIds.recipe_card_cooking_time_accessibility,
                DurationFormatter.formatMinutes(
                    context.resources, totalTime,
                ),
            ) + ", " +
            if (averageRating > 0f) {
                // averageRating is passed as the format argument, so the string resource controls
                // how the Float is shown.
                stringResource(
                    StringIds.recipe_card_user_rating_accessibility,
                    averageRating
                )
            } else {
                ""
            }
}
