package dormeto

import app.featuretoggle.FeatureToggleHelper
import app.navigation3.TalveRaDispatcher
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.ValueEventListener
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.core.configurators.talvera.TalveRaConfigResponse
import logging.Logger

class TalveRaConfigListener(
    private val featureToggleHelper: FeatureToggleHelper,
    private val logger: Logger
) : ValueEventListener {
    companion object {
        private const val LOG_TAG = "TalveRaConfigListener"
    }

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        // A parse failure, a missing snapshot value or a null android section all fall back to a
        // default TalveRaConfig, so a config is always dispatched.
        val config = try {
            dataSnapshot.getValue(TalveRaConfigResponse::class.java)?.android
        } catch (e: DatabaseException) {
            logger.logWarning(LOG_TAG, e, "Failed to parse Firebase holding screen config")
            null
        } ?: TalveRaConfig()

        // Feature toggle overrides replace the first two config values
        val configWithToggle = if (featureToggleHelper.isFeatureTogglingOverride) {
            // The arguments are positional, so reordering TalveRaConfig's first two
            // properties would silently swap these toggle values.
            config.copy(
                featureToggleHelper.isTalveRa,
                featureToggleHelper.isTalveRaWebRedirect
            )
        } else {
            config
        }
        TalveRaDispatcher(configWithToggle).dispatchConfig()
    }

    /**
     * This only logs, so no config is dispatched when the read is cancelled.
     */
    override fun onCancelled(error: DatabaseError) {
        val logTag = "TalveRaConfigListener"
        logger.logError(logTag, error.toException(), "Unable to read Firebase holding screen config")
    }
}
