/*
 * Removes deprecated events and deprecated event parameters from outgoing app events, using rules
 * parsed from the restrictive data setting in the fetched Facebook app settings. enable turns
 * filtering on and loads the rules into two shared collections: deprecatedEventNames for whole
 * events and deprecatedEvents for per-event parameter lists. filterEvents and filterParameters
 * read those collections and do nothing until enable has run. Each entry point is wrapped in
 * CrashShieldHandler, so a handled throwable can flag the object and make later calls return at
 * once.
 */
package app.events

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import org.json.JSONObject

object DeprecatedParamFilter {
    private var enabled: Boolean = false
    private val deprecatedEvents: ArrayList<DeprecatedEvent> = ArrayList()
    private val deprecatedEventNames: HashSet<String> = HashSet()

    @JvmStatic
    fun enable() {
        // Once CrashShieldHandler has flagged this class, every entry point returns without changing its
        // input.
        if (CrashShieldHandler.isObjectCrashing(DeprecatedParamFilter::class.java)) {
            return
        }
        try {
            // Set before loading, so filtering stays on even when no rules load; the filters then
            // remove nothing.
            enabled = true
            loadConfig()
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, DeprecatedParamFilter::class.java)
        }
    }

    @Synchronized
    private fun loadConfig() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            val alertSheet =
                FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return
            val appEventConfig = alertSheet.restrictiveDataSetting
            if (appEventConfig == null || appEventConfig.isEmpty()) {
                return
            }
            val json = JSONObject(appEventConfig)
            deprecatedEvents.clear()
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                // Example: {"old": {"is_deprecated_event": true}, "buy": {"deprecated_param":
                // ["x"]}} adds "old" to deprecatedEventNames and a DeprecatedEvent for "buy" with
                // ["x"] to deprecatedEvents.
                val eventJSON = json.getJSONObject(key) ?: continue
                if (eventJSON.optBoolean("is_deprecated_event")) {
                    deprecatedEventNames.add(key)
                } else {
                    val deprecatedParams = eventJSON.optJSONArray("deprecated_param")
                    // An event without a deprecated_param array still gets an entry, with an empty
                    // list, so it removes no parameters.
                    val deprecatedEvent =
                        DeprecatedEvent(key, arrayListOf())
                    if (deprecatedParams != null) {
                        deprecatedEvent.setDeprecatedParams(Utility.convertJSONArrayToList(deprecatedParams))
                    }
                    deprecatedEvents.add(deprecatedEvent)
                }
            }
        } catch (e: Exception) {
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    /**
     * Removes the deprecated parameters of the given event from the parameters.
     */
    @JvmStatic
    fun filterParameters(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedParamFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            // The keys are copied first so entries can be removed from the map inside the loop;
            // deprecatedEvents is also copied so the scan runs over a snapshot if loadConfig
            // rebuilds the list meanwhile.
            val keySet = parameters.keys.toList()
            val deprecatedParamsCopy = ArrayList(deprecatedEvents)
            for (event in deprecatedParamsCopy) {
                if (event.getEventName() != eventName) {
                    continue
                }
                for (key in keySet) {
                    // Example: for event "buy" with deprecated params ["x"], parameters {x=1, y=2}
                    // become {y=2}; maps for other event names are left as they are.
                    if (event.getDeprecatedParams().contains(key)) {
                        parameters.remove(key)
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, DeprecatedParamFilter::class.java)
        }
    }

    /**
     * Removes deprecated events from the list.
     */
    @JvmStatic
    fun filterEvents(events: MutableList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(DeprecatedParamFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            val iterator = events.iterator()
            // Removal goes through the iterator so the list can shrink while it is being walked.
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (deprecatedEventNames.contains(event.name)) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, DeprecatedParamFilter::class.java)
        }
    }

    class DeprecatedEvent(
        private val eventName: String,
        private var deprecatedParams: List<String>
    ) {
        fun setDeprecatedParams(params: List<String>) {
            deprecatedParams = params
        }

        fun getDeprecatedParams(): List<String> = deprecatedParams

        fun getEventName(): String = eventName
    }
}
