/*
 * Holds two platform paragraph options, emoji support matching and font padding, as an immutable
 * value with structural equality. The secondary constructors fill in EmojiSupportMatch.Default,
 * and the no-argument form also turns font padding off, which is what the shared Default instance
 * uses.
 */
package paragraphStyle

import androidx.compose.ui.text.EmojiSupportMatch

class PlatformParagraphStyle constructor(
    val emojiSupportMatch: EmojiSupportMatch,
    val includeFontPadding: Boolean
) {

    constructor(includeFontPadding: Boolean) : this(
        emojiSupportMatch = EmojiSupportMatch.Default,
        includeFontPadding = includeFontPadding
    )

    constructor() : this(
        emojiSupportMatch = EmojiSupportMatch.Default,
        includeFontPadding = false
    )

    /**
     * A non-null other replaces this style entirely rather than being combined field by field;
     * null keeps this one.
     */
    fun merge(other: PlatformParagraphStyle?): PlatformParagraphStyle {
        if (other == null) return this
        return other
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlatformParagraphStyle) return false

        if (includeFontPadding != other.includeFontPadding) return false
        if (emojiSupportMatch != other.emojiSupportMatch) return false

        return true
    }

    override fun hashCode(): Int {
        var result = includeFontPadding.hashCode()
        result = 31 * result + emojiSupportMatch.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlatformParagraphStyle(includeFontPadding=$includeFontPadding, emojiSupportMatch=$emojiSupportMatch)"
    }

    companion object {
        val Default = PlatformParagraphStyle()
    }
}
