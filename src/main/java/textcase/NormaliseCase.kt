package textcase

import java.util.Locale

/** The term in lower case, so typed keywords match whatever case the customer used. */
fun normaliseCase(text: String): String = text.lowercase(Locale.ROOT)
