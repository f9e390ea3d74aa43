/*
 * Renders a card composable with a cropped remote image, a title of at most two lines, a subtitle
 * and an optional underlined call-to-action. The title can start with an offer heading in a
 * separate color. After each layout pass the title reports its result into state, and a
 * LaunchedEffect copies the line count into a second state. That count then sets the subtitle's
 * maxLines and minLines on a later composition. Private helpers build the styled title and
 * subtitle strings and map the title line count to the subtitle's line limits.
 */
package contentcards

import androidx.annotation.DimenRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.contentcards.UiContentCard
import app.resources.R
import app.snackbar.helpers.appClickable
import app.snackbar.helpers.applyIf
import app.typography.FontStyleProvider
import app.typography.ColorTokens.reducedPriceColor as OfferHeadingColor
import app.typography.ThemeAccess

@Composable
fun ContentCard(
    modifier: Modifier = Modifier,
    viewState: UiContentCard,
    position: Int,
    imageUrl: String,
    imageWidth: Float,
    imageHeight: Float,
    onContentCardClick: (heading: String, deepLink: String, index: Int) -> Unit,
    onCtaClick: ((deeplink: String) -> Unit)? = null,
    @DimenRes minHeightRes: Int = R.dimen.min_content_card_height,
) {
    val minHeight = dimensionResource(minHeightRes)
    // Holds the latest title layout, written by the title's onTextLayout callback; it is null
    // before the first layout.
    val textLayout = remember { mutableStateOf<TextLayoutResult?>(null) }
    // Stays null until the effect below runs, so the first composition takes the "not one line"
    // branches of titleLines and subtitleLines.
    val titleLinesCount = remember { mutableStateOf<Int?>(null) }
    val titleLayout = textLayout.value
    // Colors from viewState win, and the theme colors are used only when those values are null.
    val textColor = viewState.textColor ?: ThemeAccess.colors.cardText
    val containerColor = viewState.backgroundColor ?: ThemeAccess.colors.cardBackground
    // The color is a key because it is baked into the spans, so a new color must rebuild the
    // string.
    val titleText = remember(viewState.heading, viewState.offerHeading, textColor) {
        titleText(viewState.heading, viewState.offerHeading, textColor)
    }
    val subtitleText = remember(viewState.subtitle, textColor) { subtitleText(viewState.subtitle, textColor) }
    // Re-runs when the title string or its layout changes. Because the count is stored after
    // composition, the subtitle picks up new limits one recomposition later.
    LaunchedEffect(key1 = titleText, key2 = titleLayout) {
        titleLayout?.let {
            titleLinesCount.value = it.lineCount
        }
    }

    // The tag joins the position to a fixed suffix, so position 3 gives "3contentCardItem". The
    // whole card is clickable only when hasDeepLink is true.
    Card(
        modifier = modifier.testTag("${position}contentCardItem").fillMaxHeight()
            .defaultMinSize(minHeight = minHeight).applyIf(viewState.hasDeepLink) {
                clickable {
                    onContentCardClick(viewState.heading, viewState.deepLink, position)
                }
            },
        shape = RectangleShape,
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The same fallback drawable serves as both the loading placeholder and the error
            // image, and the float sizes are used directly as dp.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(true)
                    .placeholder(viewState.imageFallbackDrawable)
                    .error(viewState.imageFallbackDrawable)
                    .build(),
                contentDescription = null,
                modifier = Modifier.size(imageWidth.dp, imageHeight.dp),
                contentScale = ContentScale.Crop
            )
            // capitalize upper-cases only the first character of the styled string. The title is
            // capped at two lines with an ellipsis.
            Text(
                text = titleText.capitalize(),
                modifier = Modifier.fillMaxWidth().padding(
                    start = 16.dp,
                    top = 19.dp,
                    end = 16.dp
                ),
                color = textColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                onTextLayout = { textLayout.value = it },
                style = TextStyle(
                    fontSize = dimensionResource(R.dimen.content_card_title_font_size).value.sp,
                    fontFamily = FontStyleProvider.fontFamily(),
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 0.1.em,
                    lineHeight = dimensionResource(R.dimen.content_card_title_line_height).value.sp,
                ),
            )

            // Limits come from the measured title line count. The plain subtitle is attached as
            // the content description alongside the doubled string built by subtitleText.
            Text(
                text = subtitleText,
                modifier = Modifier.fillMaxWidth().padding(
                    horizontal = 16.dp
                ).padding(
                    top = 7.dp
                ).semantics { contentDescription = viewState.subtitle },
                color = textColor,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = titleLines(titleLinesCount.value, viewState.hasCtaText),
                minLines = subtitleLines(titleLinesCount.value),
                style = TextStyle(
                    fontSize = dimensionResource(R.dimen.content_card_subtitle_font_size).value.sp,
                    fontFamily = FontStyleProvider.fontFamily(),
                    fontWeight = FontWeight.Normal,
                    lineHeight = dimensionResource(R.dimen.content_card_subtitle_line_height).value.sp,
                ),
            )

            // Tapping the call-to-action calls onCtaClick when it is supplied and otherwise reuses
            // the card callback. This tap is not gated on hasDeepLink.
            if (viewState.hasCtaText) {
                Text(
                    text = viewState.ctaText,
                    modifier = Modifier.padding(
                        horizontal = 16.dp
                    ).padding(
                        top = dimensionResource(R.dimen.content_card_cta_padding_top),
                        bottom = 17.dp
                    ).fillMaxWidth().appClickable {
                        if (onCtaClick != null) {
                            onCtaClick(viewState.deepLink)
                        } else {
                            onContentCardClick(viewState.heading, viewState.deepLink, position)
                        }
                    },
                    color = textColor,
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        fontSize = dimensionResource(R.dimen.content_card_cta_font_size).value.sp,
                        fontFamily = FontStyleProvider.fontFamily(),
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = dimensionResource(R.dimen.content_card_cta_line_height).value.sp,
                        textDecoration = TextDecoration.Underline,
                    ),
                )
            }
        }
    }
}

/**
 * With offerHeading "20% off" and heading "Shoes" the result is "20% off Shoes", with the first
 * part in the offer color. A null offerHeading leaves only the heading.
 */
private fun titleText(heading: String, offerHeading: String?, textColor: Color): AnnotatedString {
    return buildAnnotatedString {
        offerHeading?.let {
            withStyle(SpanStyle(color = OfferHeadingColor)) {
                append("$it ")
            }
        }
        withStyle(SpanStyle(color = textColor)) {
            append(heading)
        }
    }
}

/**
 * Returns the subtitle's maxLines so that title plus subtitle fill a fixed budget. With a CTA, a
 * one-line title gives 1+2 and a two-line title gives 2+1, three lines either way. Without a CTA
 * the totals are 1+3 and 2+2, four lines. A null count is treated like a wrapped title.
 */
private fun titleLines(titleLinesCount: Int?, hasCta: Boolean) = if (hasCta) {
    if (titleLinesCount == 1) 2 else 1
} else {
    if (titleLinesCount == 1) 3 else 2
}

/**
 * A one-line title needs at least two subtitle lines to keep the card height steady, and otherwise
 * one line is enough.
 */
private fun subtitleLines(titleLinesCount: Int?) = if (titleLinesCount == 1) 2 else 1

// The subtitle is appended a second time in an invisible span so the text always fills its line budget.
private fun subtitleText(subtitle: String, textColor: Color): AnnotatedString {
    // The visible subtitle carries the text color, so it stays readable on custom backgrounds.
    return buildAnnotatedString {
        withStyle(SpanStyle(color = textColor)) {
            append(subtitle)
        }
        // Transparent text is still measured, so it occupies the lines up to minLines and
        // maxLines. The leading newline makes it start below the visible subtitle.
        withStyle(style = SpanStyle(color = Color.Transparent)) {
            append("\n$subtitle")
        }
    }
}
