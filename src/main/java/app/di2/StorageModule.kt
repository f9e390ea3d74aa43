/*
 * Creates the app's persistent stores. Two are SharedPreferencesStore wrappers with fixed store
 * keys. The other two are Preferences DataStores that run in the supplied coroutine scope, with
 * files named through preferencesDataStoreFile; cancelling that scope stops them.
 */
package app.di2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.preferences.KeyValueStore
import app.preferences.SharedPreferencesStore
import kotlinx.coroutines.CoroutineScope

object StorageModule {

    private const val eventsPerSessionPreferencesFileName = "events_per_session_store"

    /**
     * Uses the private constant as its store key, while the web view store below inlines its key.
     */
    fun eventsPerSessionPreferences(
        context: Context,
    ): KeyValueStore = SharedPreferencesStore(
        context = context,
        storeKey = eventsPerSessionPreferencesFileName,
    )

    fun webViewUrlPreferences(
        context: Context,
    ): KeyValueStore = SharedPreferencesStore(
        context = context,
        storeKey = "WEBVIEW_URL_PREFERENCES",
    )

    /**
     * DataStore allows only one active instance per file in a process, so this must be created
     * once and shared; calling it twice for the same file breaks that rule.
     */
    fun sessionPropertiesStore(
        context: Context,
        coroutineScope: CoroutineScope,
    ): DataStore<Preferences> {
        // produceFile runs lazily, on first access, not when this function returns.
        return PreferenceDataStoreFactory.create(
            scope = coroutineScope,
            produceFile = {
                context.preferencesDataStoreFile("session_properties_store")
            },
        )
    }

    /**
     * Has the same one-instance-per-file requirement as sessionPropertiesStore, for a different
     * file.
     */
    fun hardConflictsStore(
        context: Context,
        coroutineScope: CoroutineScope,
    ): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create(
            scope = coroutineScope,
            produceFile = {
                context.preferencesDataStoreFile("HARD_CONFLICTS_TRACKED")
            },
        )
    }
}
