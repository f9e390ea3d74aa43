package app.spg

import com.alrato.commons.config.firebase.CaldeTiaTalveRaConfig
import com.alrato.commons.config.firebase.CaldeTiaTalveRaConfigResponse
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.ValueEventListener
import logging.Logger
import scanpay.holding.TalveRaEvents

/**
 * Listens to the Scan & Go holding-screen toggle's node and publishes its android config to
 * [talveRaEvents]. A parse failure or a missing value publishes the default (disabled) config.
 */
class SpgTalveRaConfigListener(
    private val talveRaEvents: TalveRaEvents,
    private val logger: Logger
) : ValueEventListener {
    companion object {
        private const val LOG_TAG = "SpgTalveRaConfigListener"
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val config = try {
            dataSnapshot.getValue(CaldeTiaTalveRaConfigResponse::class.java)?.android
        } catch (e: DatabaseException) {
            logger.logWarning(LOG_TAG, e, "Failed to parse Firebase Scan & Go holding screen config")
            null
        } ?: CaldeTiaTalveRaConfig()
        talveRaEvents.publish(config)
    }

    /**
     * This only logs, so no config is published when the read is cancelled.
     */
    override fun onCancelled(error: DatabaseError) {
        logger.logError(LOG_TAG, error.toException(), "Unable to read Firebase Scan & Go holding screen config")
    }
}
