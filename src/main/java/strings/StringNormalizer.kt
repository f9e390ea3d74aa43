package strings

import java.text.Normalizer

/**
 * Brings text from the backend to one Unicode form (NFKC), so that equal-looking values compare
 * and display the same.
 */
object StringNormalizer {

    @JvmStatic
    fun normalize(value: String): String = Normalizer.normalize(value, Normalizer.Form.NFKC)
}
