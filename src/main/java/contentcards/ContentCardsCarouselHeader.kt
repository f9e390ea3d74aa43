/*
 * Draws the heading above a content-card carousel as either a plain themed title or an event title
 * set between two horizontal rules. The event variant uses a ConstraintLayout in which the title
 * sits between guidelines 36.dp in from each side, and each rule stretches from a 16.dp parent
 * inset to the title's nearest edge. The title is drawn by WrapTextContent, which lays the text
 * out twice: first to find its widest line, then at exactly that width, so the rules reach the
 * visible text instead of the empty space a wrapped box would leave.
 */
package contentcards

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.contentcards.CarouselHeadingStyle
import theme.AppTheme
import kotlin.math.ceil

@Composable
fun ContentCardsCarouselHeader(title: String, headingStyle: CarouselHeadingStyle = CarouselHeadingStyle.DefaultHeadingStyle) {
    when (headingStyle) {
        is CarouselHeadingStyle.Event -> EventHeader(title, headingStyle)
        is CarouselHeadingStyle.DefaultHeadingStyle -> {
            DefaultHeader(title)
        }
    }
}

@Composable
private fun DefaultHeader(title: String) {
    // This header takes its color and style from the app theme, not from any heading style.
    Text(title, color = AppTheme.colors.titleText,
        style = AppTheme.typography.sectionTitle,
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .testTag("contentCardsCarouselTitle"))
}

@Composable
fun EventHeader(title: String, headingStyle: CarouselHeadingStyle.Event) {
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(bottom = 16.dp)) {
        val (headingRight, titleEventStyle, divider) = createRefs()
        val startGuideline = createGuidelineFromStart(36.dp)
        val endGuideline = createGuidelineFromEnd(36.dp)

        Divider(
            modifier = Modifier.constrainAs(headingRight) {
                start.linkTo(parent.start, 16.dp)
                end.linkTo(titleEventStyle.start)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            },
            color = headingStyle.textStyle.color, thickness = 1.dp
        )

        // The title is uppercased and capped at two lines, with an ellipsis when it runs longer.
        WrapTextContent(text = title.uppercase(), color = headingStyle.textStyle.color,
            style = headingStyle.textStyle,
            textAlign = TextAlign.Start,
            letterSpacing = 0.2.em,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .constrainAs(titleEventStyle) {
                    start.linkTo(startGuideline)
                    end.linkTo(endGuideline)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // preferredWrapContent keeps the title at its own width but never past the
                    // guidelines, so both rules keep at least part of their 36.dp margin.
                    width = Dimension.preferredWrapContent
                },
        )

        Divider(
            modifier = Modifier
                .constrainAs(divider) {
                    // This rule mirrors the first one and fills from the title's end to the 16.dp
                    // end inset.
                    start.linkTo(titleEventStyle.end)
                    end.linkTo(parent.end, 16.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                },
            color = headingStyle.textStyle.color, thickness = 1.dp
        )
    }
}

@Composable
fun WrapTextContent(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    fontStyle: FontStyle? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle,
) = SubcomposeLayout(modifier = modifier) { constraints ->
    val textComposable: @Composable (onTextLayout: (TextLayoutResult) -> Unit) -> Unit = { localOnTextLayout ->
        Text(text = text,
            color = style.color,
            fontStyle = fontStyle,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            maxLines = maxLines,
            overflow = overflow,
            onTextLayout = localOnTextLayout,
            style = style
        )
    }

    // The widest laid-out line becomes the text's width, so it takes no more room than its lines need.
    val width = run {
        // maxLineWidth is set inside the layout callback, which runs during the measure call
        // below; the non-null assertion depends on that order.
        var maxLineWidth: Int? = null
        subcompose("measureView") {
            textComposable { layoutResult ->
                maxLineWidth = (0 until layoutResult.lineCount).maxOf {
                    // Each line's width is rounded up, so lines of 120.4 and 87.0 px give 121 and
                    // 87, and the text takes 121 px even when 200 px were allowed.
                    ceil(layoutResult.getLineRight(it) - layoutResult.getLineLeft(it)).toInt()
                }
            }
        }[0].measure(constraints)
        maxLineWidth!!
    }

    // This second slot takes the caller's onTextLayout, so the caller gets only the final layout.
    val headerPlaceable = subcompose("content") {
        textComposable(onTextLayout)
    }[0]

    // Both width bounds are set to the measured width, and since that is no wider than the first
    // pass allowed, the text wraps into the same lines.
    val resultPlaceable = headerPlaceable.measure(
        constraints.copy(minWidth = width, maxWidth = width)
    )

    layout(width, resultPlaceable.height) {
        resultPlaceable.place(0, 0)
    }
}
