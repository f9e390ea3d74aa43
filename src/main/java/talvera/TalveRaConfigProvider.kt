/*
 * Declares a source of optional TalveRa configuration, delivered as a flow.
 */
package talvera

import kotlinx.coroutines.flow.Flow
import app.utils.Optional
import com.alrato.core.configurators.talvera.TalveRaConfig

interface TalveRaConfigProvider {

	fun configFlow(): Flow<Optional<TalveRaConfig>>
}
