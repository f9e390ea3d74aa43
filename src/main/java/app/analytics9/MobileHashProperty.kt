/*
 * Pairs mobile_hash with PhoneHasher's digits-only MD5, so "+1 555" and "1555" match; null stays
 * null.
 */
package app.analytics9

import app.search.NamedValue

class MobileHashProperty(value: String?) : NamedValue("mobile_hash", value?.let { PhoneHasher.hash(it) })
