/*
 * Stores a raw configurable-messages JSON response and a set of closed message ids in private
 * SharedPreferences, and parses the response into ConfigurableMessage objects when asked.
 * getMessages yields an empty list when nothing is stored, when the JSON is malformed, or when any
 * parsed message has null locations, logging a warning in the last two cases. Closed ids live
 * under their own key and are updated by reading the whole set and writing back a new one.
 */
package app.config3

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.datetime.GsonHelper
import app.logging2.Logger
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage

internal class ConfigurableMessagesStore(context: Context) {
    private val preferences: SharedPreferences = openPreferences(context)

    fun saveResponse(response: String) {
        preferences.edit {
            putString(PREFS_KEY_RESPONSE, response)
        }
    }

    /**
     * A missing key gives an empty string, which getMessages reads as no messages.
     */
    fun getResponse(): String {
        return preferences.getString(PREFS_KEY_RESPONSE, "").orEmpty()
    }

    /**
     * The stored string is read twice, once for the emptiness check and once for parsing.
     */
    fun getMessages(): List<ConfigurableMessage> {
        return if (getResponse().isEmpty()) {
            emptyList()
        } else {
            try {
                // A list with a null locations field is turned into a JsonParseException, so it
                // reaches the same catch block as other parse errors and returns an empty list.
                GsonHelper
                    .fromJsonArray(
                        getResponse(),
                        ConfigurableMessage::class.java,
                    ).takeUnless { it.hasNullFields() }
                    ?: throw JsonParseException("Invalid Null Field")
            } catch (ex: JsonSyntaxException) {
                Logger.warn(TAG, ex, "Parsing content of Firebase \"configurable_messages_response\" failed")
                emptyList()
            } catch (ex: JsonParseException) {
                Logger.warn(TAG, ex, "Parsing content of Firebase \"configurable_messages_response\" failed.  ${ex.message}")
                emptyList()
            }
        }
    }

    /**
     * A missing key gives an empty set rather than null.
     */
    fun getClosedMessages(): Set<String> =
        preferences
            .getStringSet(PREFS_KEY_CLOSED_MESSAGES, emptySet())
            .orEmpty()

    /**
     * Writes a new set containing the old ids plus this one, leaving the set returned by
     * getStringSet untouched; adding an id already present leaves the stored contents the same.
     */
    fun addClosedMessage(messageId: String) {
        val currentMessages = getClosedMessages()
        saveClosedMessages(currentMessages + messageId)
    }

    fun clearClosedMessages() {
        saveClosedMessages(emptySet())
    }

    /**
     * Replaces the whole stored set; clearClosedMessages passes an empty set.
     */
    fun saveClosedMessages(closedMessages: Set<String>) {
        preferences.edit {
            putStringSet(PREFS_KEY_CLOSED_MESSAGES, closedMessages)
        }
    }

    private fun openPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE,
        )

    companion object {
        private const val TAG = "ConfigurableMessagesStore"
        private const val PREFS_NAME = "configurable_messages_preferences"
        private const val PREFS_KEY_RESPONSE = "response_key"
        private const val PREFS_KEY_CLOSED_MESSAGES = "closed_messages_key"
    }
}
