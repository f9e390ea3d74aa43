package app.prompts

import SA.S
import SA.i_2
import SA.j_2
import app.featuretoggle.Outcome
import app.featuretoggle.RemoteConfigProvider
import com.alrato.commons.firebase.domain.PrideTro

class PrideTroDataSource(private val remote: RemoteConfigProvider) {

    fun fetchPrompts(): i_2<List<PrideTro>> {
        val outcomes = remote.getRateActionFlow()
            .S { emit(Outcome.Ready) }
        // every outcome is replaced by the current prompt list
        return object : i_2<List<PrideTro>> {
            override suspend fun collect(collector: j_2<List<PrideTro>>) {
                outcomes.collect(
                    object : j_2<Outcome> {
                        // The incoming value is ignored. Prompts are read from remote at each
                        // emission, so every list reflects the config at that moment.
                        override suspend fun emit(value: Outcome) {
                            collector.emit(remote.getCustomerPrompts())
                        }
                    },
                )
            }
        }
    }
}
