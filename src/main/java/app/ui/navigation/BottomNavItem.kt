package app.ui.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.alrato.ui.utils.StringContent

/**
 * The badge is reached only through the badge getter. hasBadge is fixed when the item is built.
 */
abstract class BottomNavItem(
    val id: Int,
    @DrawableRes val icon: Int,
    val label: StringContent,
    val labelColorSelected: Long,
    val labelColor: Long,
    val tintColorSelected: Color? = null,
    val tintColor: Color? = null,
    private val badgeItem: Badge? = null,
    @DrawableRes val iconSelected: Int? = null,
    @StringRes val contentDescription: Int? = null,
) {

    /**
     * A tint exists only when both tint colors are set. If just one is given, hasTint is false.
     */
    private val hasSelectedTint = tintColor != null && tintColorSelected != null
    val hasIconSelected: Boolean = iconSelected != null
    val hasBadge: Boolean = badgeItem != null

    val hasTint: Boolean
        get() = hasSelectedTint

    val badge: Badge?
        get() = badgeItem
}
