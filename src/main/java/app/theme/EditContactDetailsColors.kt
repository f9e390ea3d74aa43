/*
 * Names this screen's colours, each taken directly from a ColorTokens value.
 */
package app.theme

import app.typography.ColorTokens

val ActionColor = ColorTokens.headerBackground
val DashedBorderColor = ColorTokens.border
val HeaderTextColor = ColorTokens.titleText
val ScreenBackgroundColor = ColorTokens.screenBackground
val SectionBackgroundColor = ColorTokens.cardBackground
