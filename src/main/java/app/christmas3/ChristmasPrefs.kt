/*
 * Stores a Christmas configuration in a private SharedPreferences file: start and end date strings
 * read with caller-supplied defaults, and a list of line numbers kept as a raw JSON array string.
 * saveLineNumbers writes the string without parsing it, and lineNumbers parses it again on every
 * read through GsonHelper.
 */
package app.christmas3

import android.content.Context
import android.content.SharedPreferences
import app.datetime.GsonHelper
import app.extensions.getStringOrDefault

class ChristmasPrefs(context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences("christmas_config_preferences", Context.MODE_PRIVATE)

    companion object {
        const val TURKEY_LINE_NUMBERS_KEY = "TURKEY_LINE_NUMBERS"
        const val START_DATE_KEY = "start_date_key"
        const val END_DATE_KEY = "end_date_key"
    }

    fun getStartDate(defaultValue: String): String = prefs.getStringOrDefault(START_DATE_KEY, defaultValue)

    fun getEndDate(defaultValue: String): String = prefs.getStringOrDefault(END_DATE_KEY, defaultValue)

    val lineNumbers: List<String>
        get() {
            // Any exception thrown while parsing, such as one from malformed stored JSON, yields
            // an empty list instead of reaching the caller.
            return try {
                GsonHelper.fromJsonArray(prefs.getStringOrDefault(TURKEY_LINE_NUMBERS_KEY, ""), String::class.java)
            } catch (e: Exception) {
                emptyList()
            }
        }

    fun saveLineNumbers(response: String) {
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a later lineNumbers read already sees the new string.
        prefs.edit().putString(TURKEY_LINE_NUMBERS_KEY, response).apply()
    }

}
