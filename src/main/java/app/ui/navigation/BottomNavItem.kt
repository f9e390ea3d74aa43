/*
 * Holds the display data for one bottom navigation entry: its id, icon, label, colors, and
 * optional selected icon, tint and badge. Constructor arguments are copied into read-only
 * properties. Boolean flags, worked out once at construction, tell a renderer which optional parts
 * are present.
 */
package app.ui.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import app.typography.ColorTokens
import com.alrato.ui.utils.StringContent

abstract class BottomNavItem(
    navId: Int,
    @DrawableRes iconSlotAtom: Int,
    text: StringContent,
    unselectedTextColorToken: Color,
    selectedTextColor: Color = ColorTokens.colorSelected,
    unselectedIconColor: Color? = null,
    selectedIconColor: Color? = null,
    badge: Badge? = null,
    @DrawableRes selectedIcon: Int? = null,
    @StringRes val contentDescription: Int? = null,
) {
    val id: Int = navId
    @DrawableRes val icon: Int = iconSlotAtom
    val label: StringContent = text
    val labelColorSelected: Color = selectedTextColor
    val labelColor: Color = unselectedTextColorToken
    val tintColorSelected: Color? = selectedIconColor
    val tintColor: Color? = unselectedIconColor
    private val badgeItem: Badge? = badge
    @DrawableRes val iconSelected: Int? = selectedIcon

    /**
     * Tint counts only when both the unselected and the selected tint colors are given; if only
     * one is set, hasTint is false.
     */
    private val hasSelectedTint = tintColor != null && tintColorSelected != null
    val hasIconSelected: Boolean = iconSelected != null
    val hasBadge: Boolean = badgeItem != null

    val hasTint: Boolean
        get() = hasSelectedTint

    val badge: Badge?
        get() = badgeItem
}
