package disposables

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Holds a screen's subscriptions. Unlike a CompositeDisposable, the bag stays usable after
 * [dispose]: a screen that disposes it on pause fills it again on its next resume.
 */
class DisposableBag {

    private var disposables = CompositeDisposable()

    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Disposes every subscription held so far. */
    fun clear() {
        disposables.clear()
    }

    /** Disposes every subscription held so far and starts a fresh set. */
    fun dispose() {
        disposables.dispose()
        disposables = CompositeDisposable()
    }
}
