/*
 * Turns view clicks into a throttled stream on the main thread; bindThrottledTouch subscribes and
 * calls the action with the view, returning the Disposable that stops it.
 */
package app.view.clicks

import android.view.View
import app.ixradex.observeOnMain
import app.ixradex.subscribeOnMain
import app.ixradex.throttleUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import view.click.clicks

fun View.bindThrottledTouch(action: (View) -> Unit): Disposable {
    return clicksThrottle()
        .subscribeOnMain()
        .observeOnMain()
        .subscribe {
            action(this)
        }
}

/**
 * The default of 2000 is passed unchanged to throttleUnit.
 */
fun View.clicksThrottle(throttleTime: Long = 2000): Observable<Unit> {
    return clicks().throttleUnit(throttleTime)
}
