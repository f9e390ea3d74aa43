package app.typography

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Important note on typography
 *
 * No style here should override Color or Alignment, since typography styles should be independent of
 * design - setting the color or alignment on the styles here make it near impossible to consolidate
 * slightly different but fundamentally similar styles for different use cases.
 *
 * Setting color or alignment should be done at the usage site.
 */
data class AlratoTypography(
    /**
     * 30 - Bold - Avenir next medium
     */
    val heading1: TextStyle = TextStyle(
        fontSize = 30.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 36.sp
    ),

    /**
     * 30 - Bold - Avenir next medium - Caps
     */
    val heading1Caps: TextStyle = TextStyle(
        fontSize = 30.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 36.sp,
        letterSpacing = 0.13.em // 4/30
    ),

    /**
     * 28 - Sebenta
     */
    val sebentaHeading1: TextStyle = TextStyle(
        fontSize = 28.sp,
        fontFamily = SebentaFontFamily,
        fontWeight = FontWeight.Normal,
        lineHeight = 36.sp
    ),

    /**
     * 26 - Book
     */
    val heading2: TextStyle = TextStyle(
        fontSize = 26.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Light,
        lineHeight = 28.sp
    ),

    /**
     * 24 - Sebenta
     */
    val sebentaHeading2: TextStyle = TextStyle(
        fontSize = 24.sp,
        fontFamily = SebentaFontFamily,
        fontWeight = FontWeight.Normal,
        lineHeight = 32.sp
    ),

    /**
     * 22 - Sebenta
     */
    val sebentaHeading3: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontFamily = SebentaFontFamily,
        fontWeight = FontWeight.Normal,
        lineHeight = 26.sp
    ),

    /**
     * 22 - Bold - Avenir next medium
     */
    val heading3: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
        letterSpacing = (-0.22).sp
    ),

    /**
     * 22 - Book
     */
    val subheading: TextStyle = TextStyle(
        fontSize = 22.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Light,
        lineHeight = 28.sp
    ),

    /**
     * 20 - Bold
     */
    val sectionHeading: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 28.sp
    ),

    /**
     * 20 - Book - Avenir next book
     */
    val list1: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Light,
        lineHeight = 24.sp
    ),

    /**
     * 20 - Medium - Avenir next medium
     */
    val list2: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp
    ),

    /**
     * 18 - Book - Avenir next book
     */
    val list3: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Light,
        lineHeight = 24.sp,
        letterSpacing = 0.025.em
    ),

    /**
     * 17 - Bold - Avenir Next Medium
     */
    val navBar: TextStyle = TextStyle(
        fontSize = 17.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 23.sp,
        letterSpacing = 0.13.em // 2.3/17
    ),

    /**
     * 30 - Sebenta
     */
    val sebentaTitle: TextStyle = TextStyle(
        fontSize = 30.sp,
        fontFamily = SebentaFontFamily,
        fontWeight = FontWeight.Normal,
        lineHeight = 34.sp
    ),

    /**
     * 20 - Demi-Bold - Avenir next book
     */
    val title1: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp
    ),

    /**
     * 20 - Demi-Bold - Avenir next book - Underlined
     */
    val title1Underlined: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
        textDecoration = TextDecoration.Underline
    ),

    /**
     * 18 - Sebenta
     */
    val sebentaSectionTitle: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontFamily = SebentaFontFamily,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp,
    ),

    /**
     * 16 - Sebenta
     */
    val sebentaSectionTitle2: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = SebentaFontFamily,
        fontWeight = FontWeight.Normal,
        lineHeight = 22.sp,
    ),

    /**
     * 18 - Demi-Bold - Avenir next medium
     */
    val title2: TextStyle = TextStyle(
        fontSize = 18.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
    ),

    /**
     * 16 - Medium - Avenir next medium
     */
    val title3: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Medium,
        lineHeight = 28.sp,
    ),

    /**
     * 16 - Book - Avenir next book
     */
    val body1: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Light,
        lineHeight = 24.sp
    ),

    /**
     * 16 - Book - Avenir next book
     *
     * Replacement for [body1] for cases when we need to mix styles in some text
     */
    val body1Span: SpanStyle = SpanStyle(
        fontSize = 16.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Light,
    ),

    /**
     * 16 - Demi-Bold - Avenir next book
     */
    val body2: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 22.sp
    ),

    /**
     * 16 - Demi-Bold - Avenir next book
     *
     * Replacement for [body2] for cases when we need to mix styles in some text
     */
    val body2Span: SpanStyle = SpanStyle(
        fontSize = 16.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
    ),

    /**
     * 18 - Book - Avenir next book
     *
     * Replacement for [body1] for cases when we need a larger size body1 text
     */
    val body3Span: SpanStyle = SpanStyle(
        fontSize = 18.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Light,
    ),

    /**
     * 18 - Demi-Bold - Avenir next book
     *
     * Replacement for [body2] for cases when we need a larger size body2 text
     */
    val body4Span: SpanStyle = SpanStyle(
        fontSize = 18.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
    ),

    /**
     * 16 - Regular / Semi-Bold - Avenir next book
     */
    val body2Underlined: TextStyle = TextStyle(
        fontSize = 16.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 24.sp,
        textDecoration = TextDecoration.Underline
    ),

    /**
     * 16 - Bold - Avenir next book - underlined
     *
     * Replacement for [body2Underlined] for cases when we need to mix styles in some text
     */
    val body2UnderlinedSpan: SpanStyle = SpanStyle(
        fontSize = 16.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline
    ),

    /**
     * 14 - Book - Avenir next book
     */
    val label1: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Light,
        lineHeight = 20.sp
    ),

    /**
     * 14 - Book - Avenir next book
     *
     * Replacement for [label1] for cases when we need to mix styles in some text
     */
    val label1Span: SpanStyle = SpanStyle(
        fontSize = 14.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Light,
    ),

    /**
     * 14 - Demi-Bold - Avenir next book
     */
    val label2: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.sp
    ),

    /**
     * 14 - Demi-Bold - Avenir next book
     *
     * Replacement for [label2] for cases when we need to mix styles in some text
     */
    val label2Span: SpanStyle = SpanStyle(
        fontSize = 14.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
    ),

    /**
     * 14 - Demi-Bold - Avenir next book
     */
    val label2Underlined: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline,
        lineHeight = 20.sp
    ),

    /**
     * 14 - Demi-Bold - Avenir next book
     *
     * Replacement for [label2Underlined] for cases when we need to mix styles in some text
     */
    val label2UnderlinedSpan: SpanStyle = SpanStyle(
        fontSize = 14.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        textDecoration = TextDecoration.Underline
    ),

    /**
     * 14 - Medium - Avenir next book
     */
    val label3: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp
    ),

    /**
     * 14 - Demi-Bold - Avenir next book
     */
    val labelSection: TextStyle = TextStyle(
        fontSize = 14.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.sp,
        letterSpacing = 0.14.em // 2/14
    ),

    /**
     * 13 - Book - Avenir next book
     */
    val labelPrice: TextStyle = TextStyle(
        fontSize = 13.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Light,
        lineHeight = 18.sp
    ),

    val labelPriceSpan: SpanStyle = SpanStyle(
        fontSize = 13.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Light,
    ),

    /**
     * 13 - Demi-Bold - Avenir Next Book
     */
    val labelPriceSpanUnderlined: SpanStyle = SpanStyle(
        fontSize = 13.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Medium,
        textDecoration = TextDecoration.Underline
    ),

    /**
     * 12 - Demi-Bold - Avenir next Medium
     */
    val labelCard: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 16.sp,
        letterSpacing = 0.08.em // 1/12
    ),

    /**
     * 12 - Demi-Bold - Avenir next
     */
    val footnote: TextStyle = TextStyle(
        fontSize = 12.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 22.sp,
    ),

    /**
     * 9 - Medium - Avenir next medium
     */
    val labelBottomNavigationItem: TextStyle = TextStyle(
        fontSize = 9.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
        letterSpacing = 0.1.em // 0.9/9
    ),

    /**
     * 10 - Medium - Avenir next
     */
    val labelBottomNavigationItemBadge: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Medium,
    ),

    /**
     * 20 - Medium - Avenir next
     */
    val alertDialogTitle: TextStyle = TextStyle(
        fontSize = 20.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
    ),

    val labelSmall: TextStyle = TextStyle(
        fontSize = 10.sp,
        fontFamily = AvenirNextFontFamily,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.sp,
    )
)
