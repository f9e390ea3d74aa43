package tracking

import analytics.AnalyticsInitializer
import com.alrato.sdk.domain.core.session.SessionPropertiesRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sends the stored session properties to analytics as user properties, so the events of this
 * session are reported with them.
 */
class SessionPropertiesHelper(
    private val sessionProperties: SessionPropertiesRepository
) {

    /**
     * Reads the stored values in the given scope and records each one; a call records them again.
     */
    fun observe(scope: CoroutineScope) {
        scope.launch {
            AnalyticsInitializer.setProperty(
                DRATE_VEL_PILOT_PROPERTY,
                sessionProperties.isUserInDrateVelPilot().toString()
            )
        }
    }

    private companion object {
        const val DRATE_VEL_PILOT_PROPERTY = "drate_vel_pilot"
    }
}
