/*
 * Stores and reads each customer's last feedback-request timestamp in a Preferences DataStore,
 * under a long key made by appending the customer ID to a fixed prefix. Writes go through edit and
 * only log failures. Reads take the first snapshot of the data flow, passed through a wrapping
 * Flow that turns each snapshot into that customer's stored value or -1. Read errors are logged
 * and replaced with empty preferences, so they also give -1.
 */
package scanpay.feedback

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import logging.Logger

class DataStoreFeedbackTimestampCache(private val dataStore: DataStore<Preferences>, private val logger: Logger) :
    FeedbackTimestampCache {

    override suspend fun setLastFeedbackRequestTimestamp(customerId: Int, feedbackRequestTime: Long) {
        try {
            // The key has no separator, so customer 42 uses "spg_feedback_request42".
            dataStore.edit { it[longPreferencesKey(DATASTORE_KEY_FEEDBACK_REQUEST_PREFIX + customerId)] = feedbackRequestTime }
            logger.logDebug(LOG_TAG, message = "setLastFeedbackRequestTimestamp -> $feedbackRequestTime")
        } catch (e: Exception) {
            // The failure is logged here and the caller gets no exception.
            logger.logError(
                LOG_TAG, e, "Failed to save setLastFeedbackRequestTimestamp ("
                        + DATASTORE_KEY_FEEDBACK_REQUEST_PREFIX + customerId + ")"
            )
        }
    }

    override suspend fun getLastFeedbackRequestTimestamp(customerId: Int): Long = TimestampFlow(
        dataStore.data.catch {
            logger.logError(
                LOG_TAG, it, "Failed to getLastFeedbackRequestTimestamp ("
                        + DATASTORE_KEY_FEEDBACK_REQUEST_PREFIX + customerId + ")"
            )
            // Emitting empty preferences lets first() still get a value, which maps to -1 instead
            // of throwing.
            emit(emptyPreferences())
        },
        customerId,
    ).first().also {
        logger.logDebug(LOG_TAG, message = "getLastFeedbackRequestTimestamp -> $it")
    }

    /**
     * Maps each Preferences snapshot to this customer's timestamp as it is collected.
     */
    private class TimestampFlow(
        private val flow: Flow<Preferences>,
        private val customerId: Int,
    ) : Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) = flow.collect(
            TimestampCollector(collector, customerId)
        )

        private class TimestampCollector(
            private val collector: FlowCollector<Long>,
            private val customerId: Int,
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                // A missing key gives -1L, matching the interface's "none exists yet" value.
                collector.emit(value[longPreferencesKey(DATASTORE_KEY_FEEDBACK_REQUEST_PREFIX + customerId)] ?: -1L)
            }
        }
    }

    companion object {
        const val LOG_TAG = "CaldeTiaFeedbackDataStoreCache"

        /**
         * DataStore key prefix to store last feedback time. This will be followed by the customer ID
         */
        const val DATASTORE_KEY_FEEDBACK_REQUEST_PREFIX = "spg_feedback_request"
    }
}
