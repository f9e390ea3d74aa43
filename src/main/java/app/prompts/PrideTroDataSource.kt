package app.prompts

import kotlinx.coroutines.flow.onStart as S
import kotlinx.coroutines.flow.Flow as i_2
import kotlinx.coroutines.flow.FlowCollector as j_2
import app.featuretoggle.Outcome
import app.featuretoggle.RemoteConfigProvider
import com.alrato.commons.firebase.domain.PrideTro

class PrideTroDataSource(private val remote: RemoteConfigProvider) {

    fun fetchPrompts(): i_2<List<PrideTro>> {
        val outcomes = remote.rateActionFlow
            .S { emit(Outcome.Ready) }
        // every outcome is replaced by the current prompt list
        return object : i_2<List<PrideTro>> {
            override suspend fun collect(collector: j_2<List<PrideTro>>) {
                outcomes.collect(
                    object : j_2<Outcome> {
                        // The incoming value is ignored. Prompts are read from remote at each
                        // emission, so every list reflects the config at that moment.
                        override suspend fun emit(value: Outcome) {
                            collector.emit(remote.customerPrompts.orEmpty())
                        }
                    },
                )
            }
        }
    }
}
