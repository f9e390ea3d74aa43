package ids

import java.util.Locale

/**
 * The canonical form of an id: surrounding whitespace removed and letters in lower case, so the
 * same id read from different sources compares equal. Applying it twice gives the same result.
 */
fun normaliseId(id: String): String = id.trim().lowercase(Locale.ROOT)
