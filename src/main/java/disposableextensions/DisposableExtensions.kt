package disposableextensions

import disposables.DisposableBag
import io.reactivex.rxjava3.disposables.Disposable

/** Adds this subscription to [bag] and returns it, so the call can end a chain. */
fun Disposable.addTo(bag: DisposableBag): Disposable {
    bag.add(this)
    return this
}

/**
 * Adds this subscription to an RxJava 2 [compositeDisposable] (the one BaseFragment keeps), so
 * clearing or disposing that composite disposes it too. Returns it, so the call can end a chain.
 */
fun Disposable.addTo(compositeDisposable: io.reactivex.disposables.CompositeDisposable): Disposable {
    compositeDisposable.add(io.reactivex.disposables.Disposables.fromAction { dispose() })
    return this
}
