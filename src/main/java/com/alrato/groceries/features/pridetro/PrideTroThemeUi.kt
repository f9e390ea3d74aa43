/*
 * Maps a seasonal theme to an optional header icon and a heading text style for the bottom sheet.
 * forTheme converts the external theme enum into one of these objects.
 */
package com.alrato.groceries.features.pridetro

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.alrato.groceries.R
import app.banner.SeasonalThemeWithDefault
import app.typography.christmasHeadingColour as seasonalHeadingColor
import theme.AppTheme

/**
 * Icon is a drawable resource id. It is null unless a subclass passes one.
 */
sealed class PrideTroThemeUi(val icon: Int? = null) {

    /**
     * A composable getter, because AppTheme typography can only be read during composition.
     */
    open val headerStyle: TextStyle
        @Composable get() = AppTheme.typography.defaultHeading.copy(fontWeight = FontWeight.Bold)

    object DefaultTheme : PrideTroThemeUi()

    object Christmas : PrideTroThemeUi(R.drawable.customer_prompt_christmas_icon) {
        override val headerStyle: TextStyle
            @Composable get() =
                AppTheme.typography.christmasHeading.copy(color = seasonalHeadingColor)
    }

    object EasterTheme : PrideTroThemeUi(R.drawable.customer_prompt_easter_icon)

    companion object {
        /**
         * Each enum value maps to exactly one theme object.
         */
        fun forTheme(theme: SeasonalThemeWithDefault) = when (theme) {
            SeasonalThemeWithDefault.DEFAULT -> DefaultTheme
            SeasonalThemeWithDefault.CHRISTMAS -> Christmas
            SeasonalThemeWithDefault.EASTER -> EasterTheme
        }
    }
}
