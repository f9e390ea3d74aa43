/*
 * Holds a season name, an optional icon resource, and optional tint and stroke colours.
 */
package app.slot.ui

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

data class SeasonDetails(
    val name: String,
    @DrawableRes val icon: Int?,
    @ColorInt val iconTintColor: Int?,
    @ColorInt val strokeColor: Int?
)
