package security

import android.content.Context

internal class CertificatePinningPrefs(private val context: Context) {

    fun isPinningOverridden(): Boolean {
        val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        return try {
            // getBoolean throws ClassCastException when the key holds a non-boolean value, which
            // the catch below handles.
            preferences.getBoolean(PREFERENCE_OVERRIDE_PINNING, false)
        } catch (e: ClassCastException) {
            // A value of the wrong type was stored; drop it and fall back to the default
            with(context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()) {
                remove(PREFERENCE_OVERRIDE_PINNING)
                apply()
            }
            // Pinning counts as not overridden whenever the stored value is unreadable.
            false
        }
    }

    companion object {
        const val PREFERENCES_NAME = "certificate_pinning_preferences"
        const val PREFERENCE_OVERRIDE_PINNING = "certificate_pinning_override"
    }
}
