package app.slot2

import app.analytics9.ValtaViaStatusProperty
import app.datetime.toLowerCaseUk
import app.featuretoggle.Outcome
import app.featuretoggle.RemoteConfigProvider
import app.search.NamedValue
import app.utils2.nullIfEmpty
import com.alrato.sdk.domain.core.valtavia.ValtaViaRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/**
 * Checks the remote preferences to determine if the feature is enabled or not. If enabled,
 * observes changes to [ValtaViaRepository.getStatusStream] and emits a
 * [ValtaViaStatusProperty] for each emission; otherwise emits an empty property.
 */
class ValtaViaEnabledObserver(
    private val repo: ValtaViaRepository,
    private val remote: RemoteConfigProvider,
) {
    fun observeEnabled(): Flow<NamedValue> {
        // Ready is emitted at start so the flag is read once immediately, not only after the first
        // rate action. transformLatest cancels any running status stream whenever the flag is read
        // again.
        return remote.rateActionFlow
            .onStart { emit(Outcome.Ready) }
            .map { remote.preferences.isEnabled }
            .transformLatest { isEnabled: Boolean ->
                if (isEnabled) {
                    // A null status or an empty name both give a null property; otherwise the name
                    // is lower-cased.
                    emitAll(repo.getStatusStream().map {
                        ValtaViaStatusProperty(it?.name?.nullIfEmpty()?.toLowerCaseUk())
                    })
                } else {
                    emitAll(flowOf(ValtaViaStatusProperty(null)))
                }
            }
    }
}
