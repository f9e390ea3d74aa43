/*
 * Models the actions a toolbar can show: text, icon, trolley value and text-and-icon. Every
 * variant exposes isEnabled and onClick through the sealed base, so a renderer can read them
 * without knowing the subtype. Text, Icon and TrolleyValue are data classes compared by value,
 * while TextAndIcon implements its own equality over the same fields.
 */
package toolbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class ToolbarAction(
    open val isEnabled: Boolean,
    open val onClick: () -> Unit,
) {
    /**
     * The constructor is protected and every setter is private, so instances keep their defaults:
     * disabled, a no-op click, zero resources and no description.
     */
    class TextAndIcon protected constructor() : ToolbarAction(false, {}) {
        override var isEnabled = false
            private set

        override var onClick: () -> Unit = {}
            private set

        @StringRes
        var textRes: Int = 0
            private set

        @DrawableRes
        var iconRes: Int = 0
            private set

        var contentDescription: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextAndIcon) return false
            if (isEnabled != other.isEnabled) return false
            // Lambdas compare by reference, so two instances holding distinct but
            // identical-looking lambdas are unequal.
            if (onClick != other.onClick) return false
            if (textRes != other.textRes) return false
            if (iconRes != other.iconRes) return false
            return contentDescription == other.contentDescription
        }

        override fun hashCode(): Int {
            var result = isEnabled.hashCode()
            // Each step multiplies by 31 before adding the next field, in the same field order
            // that equals checks.
            result = 31 * result + onClick.hashCode()
            result = 31 * result + textRes
            result = 31 * result + iconRes
            result = 31 * result + (contentDescription?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "TextAndIcon(isEnabled=$isEnabled, onClick=$onClick, textRes=$textRes, iconRes=$iconRes, " +
                "contentDescription=$contentDescription)"
    }

    data class Text(
        override val isEnabled: Boolean,
        override val onClick: () -> Unit,
        @StringRes val textRes: Int
    ) : ToolbarAction(isEnabled, onClick)

    data class Icon(
        override val isEnabled: Boolean = true,
        override val onClick: () -> Unit,
        @DrawableRes val iconRes: Int,
        val contentDescription: String? = null,
    ) : ToolbarAction(isEnabled, onClick)

    data class TrolleyValue(
        override val isEnabled: Boolean = true,
        override val onClick: () -> Unit,
        val state: TrolleyToolbarButtonState,
    ) : ToolbarAction(isEnabled, onClick)
}
