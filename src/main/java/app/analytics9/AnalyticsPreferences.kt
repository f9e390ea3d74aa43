/*
 * Stores and reads back an analytics user id in a SharedPreferences file whose keys and values are
 * both encrypted. The encrypted store is opened once, when the class is constructed, and the
 * setter and getter both use that same instance.
 */
package app.analytics9

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.extensions.getStringOrDefault

/**
 * Manages encrypted local storage for analytics-related preferences and identifiers.
 * Uses EncryptedSharedPreferences to securely store user identifiers.
 */
class AnalyticsPreferences(context: Context) {

    /**
     * Built eagerly, so creating the key and opening the file happen during construction, and any
     * exception from them is thrown from the constructor.
     */
    private val preferences: SharedPreferences = createEncryptedPreferences(context)

    fun setUserId(userId: String) {
        // The edit extension applies by default rather than commits, so a read right after sees
        // the new id while the disk write may still be pending.
        preferences.edit {
            putString(PREF_ANALYTICS_USER_ID, userId)
        }
    }

    fun getUserId(): String {
        // Passes an empty string as the default for when no id has been stored.
        return preferences.getStringOrDefault(PREF_ANALYTICS_USER_ID, "")
    }

    companion object {
        private const val PREF_ANALYTICS_USER_ID = "analytics_user_id"
    }

    private fun createEncryptedPreferences(context: Context): SharedPreferences {

        // Uses the library's default master key alias with an AES-256-GCM key held in the Android
        // Keystore.
        val masterKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Key names use deterministic AES-256-SIV so lookups by name still work, and values use
        // AES-256-GCM; renaming this file would lose access to ids already stored.
        return EncryptedSharedPreferences.create(
            context,
            "encrypted_analytics_preferences",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }
}
