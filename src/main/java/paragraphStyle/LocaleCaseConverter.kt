package paragraphStyle

import java.util.Locale

/**
 * Interface for text case conversion.
 */
interface LocaleCaseConverter {
    /**
     * Transform the [text] in the given [Locale].
     *
     * @param text The text to transform.
     * @param locale The locale for transformation.
     * @return The transformed text.
     */
    fun transform(text: String, locale: Locale): String
}
