package view.click

import android.view.View
import io.reactivex.rxjava3.core.Observable as o_2

/**
 * Returns a new ViewClickObservable per call, bound to this view.
 */
internal fun View.clicks(): o_2<Unit> = ViewClickObservable(this)
