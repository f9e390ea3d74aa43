/*
 * Defines named ARGB colour constants and builds two ColorScheme values from them, a light one and
 * a dark one, by passing those constants by position. The light scheme is also the default of
 * schemeProvider, a static composition local, so a composable that reads it outside any provider
 * sees light colours. AppTheme in this package provides either the dark scheme or a scheme the
 * caller passes.
 */
package app.typography

import androidx.compose.ui.graphics.Color

/**
 * Each literal is 0xAARRGGBB in a Long, with the top byte as alpha, and FF means fully opaque. The
 * name repeats the RGB digits so a token can be matched to its value at a glance.
 */
val green5B8226 = Color(0xFF5B8226)
val white = Color(0xFFFFFFFF)
val grey333333 = Color(0xFF333333)
val green0B6C37 = Color(0xFF0B6C37)
val green003726 = Color(0xFF003726)
val beigeCDA178 = Color(0xFFCDA178)
val beigeE5B791 = Color(0xFFE5B791)
val pinkDF1683 = Color(0xFFDF1683)
val green014533 = Color(0xFF014533)
val burgundy560734 = Color(0xFF560734)
val green0E893E = Color(0xFF0E893E)
val limeC4D600 = Color(0xFFC4D600)
val green44693D = Color(0xFF44693D)
val green154734 = Color(0xFF154734)
val teal004C45 = Color(0xFF004C45)
val green3EC262 = Color(0xFF3EC262)
val green8BE2A1 = Color(0xFF8BE2A1)
val teal008477 = Color(0xFF008477)
val green121D15 = Color(0xFF121D15)
val black = Color(0xFF000000)
val grey262628 = Color(0xFF262628)
val grey53565A = Color(0xFF53565A)
val grey757575 = Color(0xFF757575)
val greyA9A9A9 = Color(0xFFA9A9A9)
val greyDDDDDD = Color(0xFFDDDDDD)
val greyEEEEEE = Color(0xFFEEEEEE)
val greyF3F3F3 = Color(0xFFF3F3F3)
val greyFAFAFA = Color(0xFFFAFAFA)
/**
 * This holds the same ARGB value as grey53565A but is a separate val, so editing one leaves the
 * other unchanged.
 */
val slate53565A = Color(0xFF53565A)
val green78BE20 = Color(0xFF78BE20)
val redD50032 = Color(0xFFD50032)
val blue0074E8 = Color(0xFF0074E8)
val amberF6A600 = Color(0xFFF6A600)
val pinkEB7A8B = Color(0xFFEB7A8B)
val greenF1F8E8 = Color(0xFFF1F8E8)
val pinkFAE5EA = Color(0xFFFAE5EA)
val blueE5F1FC = Color(0xFFE5F1FC)
val creamFEF6E5 = Color(0xFFFEF6E5)
val redA6192E = Color(0xFFA6192E)
/**
 * Alpha-suffixed tokens keep the RGB of their base and lower the top byte. Here 0xE6 is 230, and
 * 230 / 255 ≈ 0.90, which gives the 90 in the name.
 */
val grey333333Alpha90 = Color(0xE6333333)
val grey333333Alpha70 = Color(0xB3333333)
/**
 * Names round alpha to a percentage: 0x96 = 150 and 150 / 255 ≈ 0.59. The next two, 0x8A = 138 and
 * 0x8C = 140, come to about 0.54 and 0.55, so close neighbours differ by only a couple of steps.
 */
val blackAlpha59 = Color(0x96000000)
val blackAlpha54 = Color(0x8A000000)
val blackAlpha55 = Color(0x8C000000)
val grey333333Alpha50 = Color(0x80333333)
val blackAlpha42 = Color(0x6B000000)
val blackAlpha30 = Color(0x4C000000)
val blackAlpha20 = Color(0x33000000)
val blackAlpha10 = Color(0x1A000000)
val whiteAlpha80 = Color(0xCCFFFFFF)
val whiteAlpha60 = Color(0x99FFFFFF)
val whiteAlpha40 = Color(0x66FFFFFF)
val whiteAlpha30 = Color(0x4DFFFFFF)
val whiteAlpha20 = Color(0x33FFFFFF)
val whiteAlpha10 = Color(0x1AFFFFFF)
val green5C8018Alpha70 = Color(0xB35C8018)
val green5B8226Alpha30 = Color(0x4D5B8226)
val green78BE20Alpha20 = Color(0x3378BE20)
/**
 * This holds the same ARGB value as green78BE20, and the schemes below pass both names.
 */
val lime78BE20 = Color(0xFF78BE20)
val orangeDD3300 = Color(0xFFDD3300)
val yellowFFCC00 = Color(0xFFFFCC00)
val green5C8018 = Color(0xFF5C8018)
val grey545454 = Color(0xFF545454)
val redFC6767 = Color(0xFFFC6767)

/**
 * Arguments are positional, so each slot's meaning comes only from its place in ColorScheme's
 * parameter list. Inserting, removing or reordering one entry shifts every later colour into the
 * wrong slot, and the compiler won't catch it wherever neighbouring parameters share a type. Keep
 * this list aligned slot by slot with defaultDarkScheme.
 */
val defaultLightScheme = ColorScheme(
    greyFAFAFA,
    white,
    grey333333,
    greyA9A9A9,
    redA6192E,
    greyEEEEEE,
    black,
    greyEEEEEE,
    grey333333,
    greyDDDDDD,
    white,
    grey333333,
    greyDDDDDD,
    grey333333,
    grey53565A,
    grey757575,
    redA6192E,
    grey53565A,
    lime78BE20,
    lime78BE20,
    grey333333,
    greyEEEEEE,
    grey53565A,
    greyDDDDDD,
    limeC4D600,
    grey333333,
    green5B8226,
    greyEEEEEE,
    Color.d(),
    Color.d(),
    white,
    greyA9A9A9,
    green44693D,
    grey53565A,
    greyEEEEEE,
    Color.d(),
    Color.d(),
    white,
    greyA9A9A9,
    grey333333,
    Color.d(),
    greyEEEEEE,
    grey333333,
    greyA9A9A9,
    grey333333,
    greyA9A9A9,
    greyF3F3F3,
    Color.d(),
    Color.d(),
    Color.d(),
    Color.d(),
    grey333333,
    grey333333,
    grey333333,
    grey333333,
    white,
    grey53565A,
    white,
    white,
    grey53565A,
    grey53565A,
    white,
    grey53565A,
    greyDDDDDD,
    lime78BE20,
    grey53565A,
    grey53565A,
    grey333333,
    redD50032,
    grey333333,
    greyDDDDDD,
    grey53565A,
    greyA9A9A9,
    white,
    grey53565A,
    greyFAFAFA,
    grey53565A,
    greyF3F3F3,
    greyDDDDDD,
    redA6192E,
    white,
    redA6192E,
    white,
    grey333333,
    white,
    grey53565A,
    white,
    black,
    white,
    white,
    burgundy560734,
    green014533,
    greyDDDDDD,
    grey53565A,
    grey333333,
    green78BE20,
    grey53565A,
    grey333333,
    green44693D,
    green014533,
    green0E893E,
    white,
    white,
    greyFAFAFA,
    green154734,
    greyDDDDDD,
    white,
    green154734,
    greyFAFAFA,
    grey333333,
    white,
    greyFAFAFA,
    lime78BE20,
    green154734,
    white,
    lime78BE20,
    white,
    greyF3F3F3,
    grey333333,
    greyEEEEEE,
    greyEEEEEE,
    limeC4D600,
    green154734,
    white,
)

/**
 * This uses the same slot order as defaultLightScheme. AppTheme picks this scheme whenever
 * darkTheme is true, whatever colorScheme argument is passed.
 */
val defaultDarkScheme = ColorScheme(
    grey262628,
    grey333333,
    white,
    white,
    pinkEB7A8B,
    grey53565A,
    white,
    grey53565A,
    white,
    grey757575,
    grey333333,
    white,
    grey53565A,
    white,
    greyA9A9A9,
    white,
    pinkEB7A8B,
    white,
    green3EC262,
    green3EC262,
    grey333333,
    grey53565A,
    white,
    grey757575,
    limeC4D600,
    grey333333,
    teal008477,
    grey757575,
    Color.d(),
    Color.d(),
    white,
    greyA9A9A9,
    grey53565A,
    white,
    grey757575,
    Color.d(),
    Color.d(),
    grey333333,
    greyA9A9A9,
    greyDDDDDD,
    Color.d(),
    grey757575,
    white,
    greyA9A9A9,
    white,
    greyA9A9A9,
    whiteAlpha40,
    Color.d(),
    Color.d(),
    Color.d(),
    Color.d(),
    white,
    white,
    white,
    grey333333,
    white,
    grey53565A,
    grey333333,
    grey53565A,
    white,
    white,
    grey53565A,
    greyDDDDDD,
    grey53565A,
    grey333333,
    white,
    white,
    greyFAFAFA,
    redD50032,
    greyFAFAFA,
    grey53565A,
    white,
    greyA9A9A9,
    white,
    grey262628,
    greyFAFAFA,
    grey53565A,
    greyF3F3F3,
    greyDDDDDD,
    redA6192E,
    white,
    redA6192E,
    white,
    grey333333,
    white,
    grey53565A,
    white,
    black,
    white,
    white,
    burgundy560734,
    white,
    greyDDDDDD,
    grey53565A,
    grey333333,
    green78BE20,
    grey53565A,
    grey333333,
    green44693D,
    green014533,
    green0E893E,
    white,
    white,
    greyFAFAFA,
    green154734,
    greyDDDDDD,
    white,
    green154734,
    greyFAFAFA,
    grey333333,
    white,
    greyFAFAFA,
    lime78BE20,
    green154734,
    white,
    lime78BE20,
    white,
    greyF3F3F3,
    grey333333,
    greyEEEEEE,
    greyEEEEEE,
    limeC4D600,
    green154734,
    white,
)

/**
 * staticCompositionLocalOf does not track individual reads, so providing a different scheme
 * recomposes the whole provided subtree, which suits a value that rarely changes, such as a theme.
 * The lambda supplies defaultLightScheme when no provider sits above the reader.
 */
val schemeProvider = androidx.compose.runtime.staticCompositionLocalOf { defaultLightScheme }
