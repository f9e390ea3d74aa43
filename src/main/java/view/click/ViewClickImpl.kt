/*
 * Exposes a view's clicks as an Observable emitting Unit per click.
 */
package view.click

import android.view.View
import io.reactivex.rxjava3.core.Observable

internal fun View.clicks(): Observable<Unit> = ViewClickObservable(this)
