package multisearch

import android.content.Context

/**
 * The small counters of the multi-search feature (how often its tooltip has shown), kept across
 * launches.
 */
class MultiSearchStore(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    private companion object {
        const val PREFERENCES = "multi_search"
    }
}
