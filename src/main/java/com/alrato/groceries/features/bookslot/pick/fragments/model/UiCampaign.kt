/*
 * Holds a campaign's title, inclusive date range and style string, and maps the style to drawable
 * and color resources. Only the exact strings "CHRISTMAS" and "EASTER" are recognised, and every
 * resource getter returns null for any other style.
 */
package com.alrato.groceries.features.bookslot.pick.fragments.model

import android.os.Parcelable
import org.threeten.bp.LocalDate
import com.alrato.groceries.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiCampaign(
    val title: String,
    val startDate: LocalDate,
    private val endDate: LocalDate,
    private val style: String
) : Parcelable {

    /**
     * Both bounds are inclusive, so a date equal to startDate or endDate returns true; if endDate
     * is before startDate, no date matches.
     */
    fun containsDate(itemDate: LocalDate) = itemDate <= endDate && itemDate >= startDate

    /**
     * Forwards to themeColor, as backgroundColor does, so changing themeColor changes all three.
     */
    val accentColor: Int? get() = themeColor
    val availableIcon: Int? get() = when {
        isChristmas -> R.drawable.ic_slot_available_christmas
        isEaster -> R.drawable.ic_slot_available_easter
        else -> null
    }

    val iconColor: Int? get() = when {
        isChristmas -> R.color.christmas_icon_color_selector
        isEaster -> R.color.easter_icon_color_selector
        else -> null
    }

    val campaignIcon: Int? get() = when {
        isChristmas -> R.drawable.ic_christmas_present
        isEaster -> R.drawable.ic_easter_bunny
        else -> null
    }

    val themeColor: Int? get() = when {
        isChristmas -> R.color.wFiggyPudding
        isEaster -> R.color.wEaster
        else -> null
    }

    val buttonBackground: Int? get() = when {
        isChristmas -> R.drawable.button_transparent_to_solid_christmas_selector
        isEaster -> R.drawable.button_transparent_to_solid_easter_selector
        else -> null
    }

    /**
     * Both campaigns share one white icon rather than one per style.
     */
    val whiteIcon: Int? get() = when {
        isChristmas || isEaster -> R.drawable.ic_slot_available_white
        else -> null
    }

    val backgroundDrawable: Int? get() = when {
        isChristmas -> 2131231257
        isEaster -> 2131231414
        else -> null
    }

    val backgroundColor: Int? get() = themeColor

    /**
     * The match is case-sensitive, so "christmas" is neither style; the two flags can't both be
     * true, so each when picks at most one branch.
     */
    val isChristmas get() = style == "CHRISTMAS"
    val isEaster get() = style == "EASTER"
}
