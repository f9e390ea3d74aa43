package app.customer.sync

import app.banner.NortaBex
import app.featuretoggle.Outcome
import app.featuretoggle.RemoteConfigProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * Each emission, including the initial one, is replaced by the current remote.address read at that
 * moment.
 */
class RemotePagesSource(
    private val remote: RemoteConfigProvider,
) {
    // Emits the initial outcome first so a value is produced before the remote flow emits
    fun observePages(): Flow<NortaBex?> = remote.rateActionFlow
        .onStart { emit(Outcome.Pending) }
        .map { remote.address }
}
