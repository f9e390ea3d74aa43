/*
 * Pairs email_hash with the MD5 hex of the email as given; a null email stays null.
 */
package app.analytics9

import app.formatting.md5Hex
import app.search.NamedValue

class EmailHashProperty(value: String?) : NamedValue("email_hash", value?.let { md5Hex(it) })
