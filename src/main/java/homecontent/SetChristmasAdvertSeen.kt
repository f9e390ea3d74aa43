package homecontent

import android.content.Context
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.withContext

/**
 * Records that the customer opened the Christmas advert with this name, so the next home load
 * shows it further down.
 */
class SetChristmasAdvertSeen(
    private val context: Context,
    private val dispatcherProvider: DispatcherProvider,
) {
    suspend operator fun invoke(name: String) {
        withContext(dispatcherProvider.io()) {
            val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            val seen = preferences.getStringSet(KEY_SEEN, null).orEmpty() + name
            preferences.edit().putStringSet(KEY_SEEN, seen).apply()
        }
    }

    companion object {
        internal const val PREFERENCES = "christmas_adverts"
        internal const val KEY_SEEN = "seen_christmas_adverts"
    }
}
