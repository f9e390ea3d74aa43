package talvera

import SA.Flow
import SA.filter
import SA.k_2
import SA.onEach
import XA.asFlow
import app.account4.TalveRaStateUpdater
import app.utils.Optional
import com.alrato.core.configurators.talvera.TalveRaConfig
import messages.MessageState
import requestsuspension.RequestSuspension

class TalveRaConfigProviderImpl(
	private val manageRequestSuspension: TalveRaStateUpdater
) : TalveRaConfigProvider {
	/**
	 * Only present configs pass through. While the flow is collected, each one also pushes its
	 * enabled flag into the request suspension state before it reaches the collector.
	 */
	override fun configFlow(): Flow<Optional<TalveRaConfig>> =
		MessageState.talveRaConfig()
			.let { messages -> k_2.s(messages.asFlow()) }
			.filter { config -> config.isPresent }
			.onEach { config ->
				config.get()
					.let { config ->
						config.enabled
							.let { enabled -> RequestSuspension.fromTalveRaEnabled(enabled) }
							.let(manageRequestSuspension::setTalveRaState)
					}
			}
}
