/*
 * Suspending callback that emits the view's measured height, read at call time, into the
 * fragment's measuredHeightFlow.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import android.view.View
import kotlinx.coroutines.CoroutineScope

class MeasuredHeightEmitter(private val fragment: BasePickSlotFragment, private val view: View) {
    suspend operator fun invoke(it: CoroutineScope) {
        fragment.measuredHeightFlow.emit(view.measuredHeight)
    }
}
