package app.analytics9

import app.formatting.Md5Hasher
import app.search.NamedValue

/**
 * Hashed exactly as given, with no case or whitespace normalising; null passes through.
 */
class EmailHashProperty(value: String?) : NamedValue("email_hash", value?.let { Md5Hasher.md5Hex(it) })
