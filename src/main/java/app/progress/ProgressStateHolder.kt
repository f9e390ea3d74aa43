package app.progress

import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.utils.Optional

/**
 * Object to hold application progress state.
 */
object ProgressStateHolder {
    /**
     * Starts as an empty Optional so a new subscriber gets a value at once, before any progress
     * has been reported.
     */
    val progressSubject: BehaviorSubject<Optional<Boolean>> = BehaviorSubject.createDefault(Optional.empty())
}
