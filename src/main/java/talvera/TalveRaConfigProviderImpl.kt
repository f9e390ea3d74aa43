/*
 * Turns the MessageState TalveRa config stream into a flow and, as each config passes, pushes its
 * enabled flag into the state updater.
 */
package talvera

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.rx3.asFlow
import app.account4.TalveRaStateUpdater
import app.utils.Optional
import com.alrato.core.configurators.talvera.TalveRaConfig
import messages.MessageState
import state.FeatureState

class TalveRaConfigProviderImpl(
	private val manageRequestSuspension: TalveRaStateUpdater
) : TalveRaConfigProvider {
	/**
	 * Consecutive repeats are dropped and empty values are filtered out before onEach, so get()
	 * never sees an empty Optional; the flow is cold, so the state update runs only while it is
	 * collected.
	 */
	override fun configFlow(): Flow<Optional<TalveRaConfig>> =
		MessageState.talveRaConfig
			.let { messages -> messages.asFlow().distinctUntilChanged() }
			.filter { config -> config.isPresent }
			.onEach { config ->
				config.get()
					.let { config ->
						config.enabled
							.let { enabled -> FeatureState.of(enabled) }
							.let(manageRequestSuspension::setTalveRaState)
					}
			}
}
