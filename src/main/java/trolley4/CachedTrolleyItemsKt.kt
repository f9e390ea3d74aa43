/*
 * Returns the first cached item with a matching line number, or null.
 */
package trolley4

import com.alrato.database.feature.trolley.model.CachedTrolleyItem

fun List<CachedTrolleyItem>.findByLineNumber(lineNumber: String): CachedTrolleyItem? = this.find { it.lineNumber == lineNumber }
