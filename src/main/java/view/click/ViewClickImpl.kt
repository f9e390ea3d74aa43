package view.click

import android.view.View
import gA.o_2

/**
 * Returns a new ViewClickObservable per call, bound to this view.
 */
internal fun View.clicks(): o_2<Unit> = ViewClickObservable(this)
