package uievents

import events.ConsumableEvent
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject

/**
 * App-wide stream of refresh requests for product lists. The latest event is replayed to new
 * subscribers, so a screen created after a request still sees it while it is pending.
 */
object RefreshEvents {
    private val subject: Subject<ConsumableEvent<Unit>> = BehaviorSubject.createDefault(ConsumableEvent.empty())

    fun events(): Subject<ConsumableEvent<Unit>> = subject
}
