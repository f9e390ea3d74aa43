/*
 * Wraps getString so that an absent key yields null or the given default.
 */
package app.extensions

import android.content.SharedPreferences

fun SharedPreferences.getStringOrNull(key: String) = getString(key, null)

fun SharedPreferences.getStringOrDefault(key: String, defValue: String) = getString(key, defValue) ?: defValue
