/*
 * Base for an observable that, on each subscribe, lets the subclass attach the observer through
 * produce and then emits the current computed value once. skipInitialValue returns an observable
 * that does the attaching only.
 */
package app.reactive

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

abstract class ValueSingle<T : Any> : Observable<T>() {
    protected abstract fun produce(observer: Observer<in T>)

    // Subscribes without emitting the computed value.
    fun skipInitialValue(): Observable<T> = SourceObserver()

    override fun subscribeActual(observer: Observer<in T>) {
        // produce runs first, so the computed value arrives after anything produce emits
        // synchronously.
        produce(observer)
        observer.onNext(this.computeValue())
    }

    protected abstract fun computeValue(): T

    private inner class SourceObserver : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            produce(observer)
        }
    }
}
