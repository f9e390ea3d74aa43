package app.orderdetails

import com.alrato.groceries.R
import java.util.Objects

data class OrderDetailLineText(
    val text: CharSequence,
    val style: TextStyle
) {
    val styleTextSize
        get() = style.textSize
    val styleTypeface
        get() = style.typeface

    // Text is compared by its string content, so styled and plain text with the same characters are equal.
    override fun equals(other: Any?): Boolean =
        other is OrderDetailLineText && other.text.toString() == text.toString() && other.style == style

    /**
     * Hashes the string form, matching equals, so styled and plain text with equal characters hash
     * alike.
     */
    override fun hashCode(): Int = Objects.hash(text.toString(), style)

    /**
     * Both values are Android resource ids for a font and a dimension, not raw sizes.
     */
    enum class TextStyle(val typeface: Int, val textSize: Int) {
        BigAndBold(R.font.gill_sans_nova_medium, R.dimen.text_size_medium),
        SmallAndBold(R.font.gill_sans_nova_medium, R.dimen.text_size_small),
        SmallAndLight(R.font.gill_sans_nova_light, R.dimen.text_size_small)
    }
}
