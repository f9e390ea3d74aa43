/*
 * Stores app-wide and per-customer flags, string sets and a session id in a Preferences DataStore.
 * Every write goes through updateStore, which wraps DataStore.edit and logs failures instead of
 * rethrowing them. Every read goes through observeDataStore, either as a live Flow or as one
 * snapshot taken by readValue. Per-customer keys are built by putting the customer id into a %s
 * template, so each customer gets a separate entry. Missing booleans fall back to a fixed default
 * per key, and missing string sets fall back to empty.
 */
package app.customer4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import logging.Logger

/**
 * Holds no state of its own; every value lives in dataStore, so several instances over the same
 * store see the same data.
 */
class AppSettingsDataStoreCache(
    private val dataStore: DataStore<Preferences>,
    private val logger: Logger,
) : CustomerDataStore {

    /**
     * Emits false until reset has run, then true; DataStore re-emits on every change to the store,
     * so collectors see the switch.
     */
    override fun observeState(): Flow<Boolean> {
        return observeDataStore { prefs ->
            prefs[booleanPreferencesKey(KEY_GET_STARTED_ONBOARDING_COMPLETED)] ?: false
        }
    }

    /**
     * Writes true to the flag that observeState reads, so after this call observeState emits true
     * rather than clearing anything.
     */
    override suspend fun reset() {
        updateStore { it[booleanPreferencesKey(KEY_GET_STARTED_ONBOARDING_COMPLETED)] = true }
    }

    // Emits whether the tab badge is visible for the customer; visible until hidden.
    override fun observeCustomer(customerId: String): Flow<Boolean> {
        return observeDataStore { prefs ->
            prefs[booleanPreferencesKey(tabBadgeKey(customerId))] ?: true
        }
    }

    /**
     * Writes false, which hides the badge that observeCustomer reports as visible by default;
     * other customers' keys are not touched.
     */
    override suspend fun setCustomerFlag(customerId: String) {
        updateStore { prefs ->
            prefs[booleanPreferencesKey(tabBadgeKey(customerId))] = false
        }
    }

    suspend fun setAllowNortaBex() {
        updateStore { it[booleanPreferencesKey(KEY_ALLOW_BOOK_SLOT_PROMPT)] = true }
    }

    /**
     * Returns false until setAllowNortaBex has run; no method here writes false back.
     */
    suspend fun isAllowNortaBex(): Boolean {
        return readValue { prefs ->
            prefs[booleanPreferencesKey(KEY_ALLOW_BOOK_SLOT_PROMPT)] ?: false
        }
    }

    override suspend fun setDismissed() {
        updateStore { it[booleanPreferencesKey(KEY_NOTIFICATIONS_PERMISSION_PROMPT_COMPLETED)] = true }
    }

    override suspend fun isDismissed(): Boolean {
        return readValue { prefs ->
            prefs[booleanPreferencesKey(KEY_NOTIFICATIONS_PERMISSION_PROMPT_COMPLETED)] ?: false
        }
    }

    override suspend fun setFirstStatus() {
        updateStore { it[booleanPreferencesKey(KEY_IN_STORE_MODE_PROMPT_COMPLETED)] = true }
    }

    override suspend fun isFirstStatusSet(): Boolean {
        return readValue { prefs ->
            prefs[booleanPreferencesKey(KEY_IN_STORE_MODE_PROMPT_COMPLETED)] ?: false
        }
    }

    override suspend fun setSecondStatus() {
        updateStore { it[booleanPreferencesKey(KEY_IN_STORE_MODE_ONBOARDING_COMPLETED)] = true }
    }

    override suspend fun isSecondStatusSet(): Boolean {
        return readValue { prefs ->
            prefs[booleanPreferencesKey(KEY_IN_STORE_MODE_ONBOARDING_COMPLETED)] ?: false
        }
    }

    /**
     * Keyed per customer, so dismissing for customer "42" reads and writes
     * "is_christmas_slot_booked_warning_dismissed_42" only.
     */
    suspend fun isChristmasWarningDismissed(customerId: String): Boolean {
        return readValue { prefs ->
            prefs[booleanPreferencesKey(christmasWarningKey(customerId))] ?: false
        }
    }

    suspend fun dismissChristmasWarning(customerId: String) {
        updateStore { prefs ->
            prefs[booleanPreferencesKey(christmasWarningKey(customerId))] = true
        }
    }

    override suspend fun getTags(customerId: String): Set<String> {
        return readValue { prefs ->
            prefs[stringSetPreferencesKey(prideTroKey(customerId))] ?: emptySet()
        }
    }

    /**
     * Adding a name that is already present leaves the set unchanged, because the stored value is
     * a set.
     */
    override suspend fun addTag(name: String, customerId: String) {
        updateSet(prideTroKey(customerId)) { it + name }
    }

    override suspend fun getCustomerValues(customerId: String): Set<String> {
        return readValue { prefs ->
            prefs[stringSetPreferencesKey(nortaBexKey(customerId))] ?: emptySet()
        }
    }

    override suspend fun addCustomerValue(name: String, customerId: String) {
        updateSet(nortaBexKey(customerId)) { it + name }
    }

    override suspend fun getOrderIds(): Set<String> {
        return readValue { prefs ->
            prefs[stringSetPreferencesKey(KEY_CANCELLED_ORDER_INCIDENT)] ?: emptySet()
        }
    }

    /**
     * Order ids share one app-wide set, unlike the per-customer sets above.
     */
    override suspend fun addOrderId(orderId: String) {
        updateSet(KEY_CANCELLED_ORDER_INCIDENT) { it + orderId }
    }

    override suspend fun getNames(): Set<String> {
        return readValue { prefs ->
            prefs[stringSetPreferencesKey(KEY_CHRISTMAS_ADVERT_VIEWED_KEY)] ?: emptySet()
        }
    }

    override suspend fun addName(name: String) {
        updateSet(KEY_CHRISTMAS_ADVERT_VIEWED_KEY) { it + name }
    }

    /**
     * Returns an empty string when no session id has been stored or the store cannot be read.
     */
    override suspend fun getSessionId(): String {
        return readValue { prefs -> prefs[stringPreferencesKey(KEY_GA_SESSION_ID)].orEmpty() }
    }

    override suspend fun setSessionId(gaSessionId: String) {
        updateStore { prefs ->
            if (gaSessionId == null) {
                prefs.remove(stringPreferencesKey(KEY_GA_SESSION_ID))
            } else {
                prefs[stringPreferencesKey(KEY_GA_SESSION_ID)] = gaSessionId
            }
        }
    }

    /**
     * Removing an id that is absent still writes the set back; when the key was missing, this
     * stores an empty set.
     */
    override suspend fun removeOrder(orderId: String) {
        updateSet(KEY_CANCELLED_ORDER_INCIDENT) { it - orderId }
    }

    override suspend fun removeName(name: String) {
        updateSet(KEY_CHRISTMAS_ADVERT_VIEWED_KEY) { it - name }
    }

    /**
     * True when the customer has a stored set of book-slot prompt names, even an empty one.
     */
    override suspend fun containsCustomer(customerId: String): Boolean {
        return readValue { prefs -> prefs.contains(stringSetPreferencesKey(nortaBexKey(customerId))) }
    }

    override suspend fun removeCustomer(customerId: String) {
        updateStore { prefs -> prefs.remove(stringSetPreferencesKey(nortaBexKey(customerId))) }
    }

    /**
     * True when any customer has a stored set of book-slot prompt names.
     */
    override suspend fun hasEntries(): Boolean {
        // Matches on key names, so "allow_book_slot_prompt" is not counted: it does not start with
        // the prefix.
        return readValue { prefs -> prefs.asMap().keys.any { it.name.startsWith(BOOK_SLOT_PROMPT_PREFIX) } }
    }

    /**
     * Removes the book-slot prompt names of every customer.
     */
    override suspend fun clearAll() {
        // The keys are copied into a list by filter before any removal, so removing entries does
        // not change the collection being looped over.
        updateStore { prefs ->
            prefs.asMap().keys
                .filter { it.name.startsWith(BOOK_SLOT_PROMPT_PREFIX) }
                .forEach { prefs.remove(it) }
        }
    }

    private fun tabBadgeKey(customerId: String): String {
        return KEY_MY_TAB_BADGE_VISIBLE_KEY.formatKey(customerId)
    }

    private fun prideTroKey(customerId: String): String {
        return KEY_CUSTOMER_PROMPT.formatKey(customerId)
    }

    private fun nortaBexKey(customerId: String): String {
        return KEY_BOOK_SLOT_PROMPT.formatKey(customerId)
    }

    private fun christmasWarningKey(customerId: String): String {
        return KEY_CHRISTMAS_WARNING_DISMISSED.formatKey(customerId)
    }

    /**
     * Replaces the %s in the template with the id, e.g. "book_slot_prompt_%s" with "42" gives
     * "book_slot_prompt_42".
     */
    private fun String.formatKey(customerId: String): String {
        return String.format(this, customerId)
    }

    // The stored set is read inside the edit, so concurrent changes to it are not lost.
    private suspend fun updateSet(name: String, change: (Set<String>) -> Set<String>) =
        updateStore { prefs ->
            val key = stringSetPreferencesKey(name)
            // A missing key counts as an empty set, so the first add for "b" stores {"b"}, and an
            // add to {"a"} stores {"a", "b"}.
            prefs[key] = change(prefs[key] ?: emptySet())
        }

    /**
     * Callers get no signal of failure: the exception is logged and the method returns normally,
     * so a failed write looks like a successful one.
     */
    private suspend fun updateStore(transform: suspend (MutablePreferences) -> Unit) {
        try {
            // edit runs transform on a mutable copy and commits it as one atomic
            // read-modify-write.
            dataStore.edit(transform)
        } catch (e: Exception) {
            logger.logError(
                tag = TAG,
                throwable = e,
                message = "💥 Error updating data store."
            )
        }
    }

    // Falls back to empty preferences when the store cannot be read.
    private fun <T> observeDataStore(transform: (Preferences) -> T): Flow<T> {
        // catch sits before map, so it handles errors from reading the store but not errors thrown
        // by transform.
        return dataStore.data
            .catch { e ->
                logger.logError(
                    tag = TAG,
                    throwable = e,
                    message = "💥 Error accessing data store."
                )
                // Replacing the failed stream with empty preferences makes every getter return its
                // default, e.g. false or an empty set, instead of throwing.
                emit(emptyPreferences())
            }
            .map { prefs ->
                transform.invoke(prefs)
            }
    }

    private suspend fun <T> readValue(transform: (Preferences) -> T): T {
        // Takes only the current snapshot and then stops collecting, so the result does not follow
        // later changes.
        return observeDataStore(transform).first()
    }

    companion object {

        private const val TAG = "AppSettingsDataStoreCache"

        private const val KEY_GA_SESSION_ID = "ga_session_id"

        private const val KEY_CUSTOMER_PROMPT = "customer_prompt_%s"

        private const val KEY_BOOK_SLOT_PROMPT = "book_slot_prompt_%s"
        /**
         * Must match the text of KEY_BOOK_SLOT_PROMPT before the %s; hasEntries and clearAll find
         * per-customer entries by this prefix.
         */
        private const val BOOK_SLOT_PROMPT_PREFIX = "book_slot_prompt_"

        private const val KEY_CHRISTMAS_ADVERT_VIEWED_KEY = "christmas_advert_viewed"

        private const val KEY_CHRISTMAS_WARNING_DISMISSED =
            "is_christmas_slot_booked_warning_dismissed_%s"

        private const val KEY_CANCELLED_ORDER_INCIDENT = "cancelled_order_incident"

        private const val KEY_MY_TAB_BADGE_VISIBLE_KEY = "my_john_lewis_tab_badge_visible_key_%s"

        private const val KEY_GET_STARTED_ONBOARDING_COMPLETED = "get_started_onboarding_completed"

        private const val KEY_ALLOW_BOOK_SLOT_PROMPT = "allow_book_slot_prompt"

        private const val KEY_NOTIFICATIONS_PERMISSION_PROMPT_COMPLETED =
            "notifications_permission_prompt_completed"

        private const val KEY_IN_STORE_MODE_PROMPT_COMPLETED = "in_store_mode_prompt_completed"

        private const val KEY_IN_STORE_MODE_ONBOARDING_COMPLETED =
            "in_store_mode_onboarding_completed"
    }
}
