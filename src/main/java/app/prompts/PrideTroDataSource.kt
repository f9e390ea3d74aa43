/*
 * Turns each signal from the remote config's rate-action flow into a snapshot of the current
 * customer prompts. A Ready outcome is emitted on start, so a collector receives the current list
 * at once instead of waiting for the first remote change.
 */
package app.prompts

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.featuretoggle.Outcome
import app.featuretoggle.RemoteConfigProvider
import com.alrato.commons.firebase.domain.PrideTro

class PrideTroDataSource(private val remote: RemoteConfigProvider) {

    fun fetchPrompts(): Flow<List<PrideTro>> {
        val outcomes = remote.rateActionFlow
            .onStart { emit(Outcome.Ready) }
        // every outcome is replaced by the current prompt list
        return object : Flow<List<PrideTro>> {
            override suspend fun collect(collector: FlowCollector<List<PrideTro>>) {
                outcomes.collect(
                    object : FlowCollector<Outcome> {
                        override suspend fun emit(value: Outcome) {
                            // The Outcome value itself is ignored, and a null prompt list is sent
                            // as an empty list, so every emission is non-null.
                            collector.emit(remote.customerPrompts.orEmpty())
                        }
                    },
                )
            }
        }
    }
}
