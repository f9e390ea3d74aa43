/*
 * Holds app-wide shared streams in one singleton: the UI message list, config, session, pending
 * refresh, branch and lifecycle signals.
 */
package messages

import androidx.lifecycle.Lifecycle
import app.navigation5.SessionState
import app.utils.Optional
import com.alrato.core.configurators.talvera.TalveRaConfig
import com.alrato.sdk.services.branch.model.Branch
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

object MessageState {
    val messages = MutableStateFlow<List<UiMessage>>(listOf())
    /**
     * A BehaviorSubject replays the latest config to each new subscriber and starts empty.
     */
    val talveRaConfig: BehaviorSubject<Optional<TalveRaConfig>> = BehaviorSubject.createDefault(
        Optional.empty()
    )
    /**
     * A PublishSubject reaches only the subscribers present at emission.
     */
    internal val sessionState = PublishSubject.create<SessionState>()
    val pendingRefresh = MutableStateFlow<Optional<Unit>>(Optional.empty())
    /**
     * A replay of one gives late collectors the latest branch.
     */
    val branch = MutableSharedFlow<Branch>(replay = 1)
    /**
     * With no replay or buffer, an event emitted with no collector is dropped.
     */
    val lifecycleEvent = MutableSharedFlow<Lifecycle.Event>()
}
