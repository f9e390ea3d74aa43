package app.rating.store

import android.content.Context
import android.content.SharedPreferences

/**
 * The rating prompt's state, kept in its own SharedPreferences file. Dates are stored as
 * formatted by DateUtils.formatDate; an empty string means never.
 */
class RatingStore(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences("app_rating_preferences", Context.MODE_PRIVATE)

    /** True once the user rated or declined for good. */
    var done: Boolean
        get() = prefs.getBoolean("done", false)
        set(value) = prefs.edit().putBoolean("done", value).apply()

    /** Displays counted since [countDate] started the current window. */
    var count: Int
        get() = prefs.getInt("count", 0)
        set(value) = prefs.edit().putInt("count", value).apply()

    var countDate: String
        get() = prefs.getString("count_date", null).orEmpty()
        set(value) = prefs.edit().putString("count_date", value).apply()

    var displayDate: String
        get() = prefs.getString("display_date", null).orEmpty()
        set(value) = prefs.edit().putString("display_date", value).apply()
}
