package app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse

/**
 * Represents the container and content colors used in a button in
 * different states.
 */
class ButtonColors constructor(
    private val containerColor: Color,
    private val contentColor: Color,
    private val disabledContainerColor: Color,
    private val disabledContentColor: Color,
) {

    /** Returns the container color used to fill the container of this button. */
    fun getContainerColor(enabled: Boolean): Color =
        if (enabled) containerColor else disabledContainerColor

    /** Returns the content color used for text and icons. */
    fun getContentColor(enabled: Boolean): Color =
        if (enabled) contentColor else disabledContentColor

    /**
     * Returns a copy of this ButtonColors optionally overriding some of the values. This uses the
     * Color.Unspecified to mean “use the value from the source”
     */
    @Suppress("NAME_SHADOWING")
    fun copy(
        containerColor: Color = this.containerColor,
        contentColor: Color = this.contentColor,
        disabledContainerColor: Color = this.disabledContainerColor,
        disabledContentColor: Color = this.disabledContentColor,
    ): ButtonColors = ButtonColors(
            containerColor.takeOrElse { this.containerColor },
            contentColor.takeOrElse { this.contentColor },
            disabledContainerColor.takeOrElse { this.disabledContainerColor },
            disabledContentColor.takeOrElse { this.disabledContentColor },
        )

    fun getDisabledContentColor(): Color = disabledContentColor

    /**
     * Two ButtonColors are equal only when all four colors match. Any color added to the class
     * must be compared here and also hashed in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ButtonColors) return false

        if (containerColor != other.containerColor) return false
        if (contentColor != other.contentColor) return false
        if (disabledContainerColor != other.disabledContainerColor) return false
        if (disabledContentColor != other.disabledContentColor) return false

        return true
    }

    /**
     * This combines the same four colors that equals compares, in the same order. Equal instances
     * therefore always produce equal hashes. The multiplier 31 makes order matter, so swapping two
     * colors changes the hash.
     */
    override fun hashCode(): Int {
        var result = containerColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + disabledContainerColor.hashCode()
        result = 31 * result + disabledContentColor.hashCode()
        return result
    }
}
