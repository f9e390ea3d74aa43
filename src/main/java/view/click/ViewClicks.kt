package view.click

import android.view.View
import io.reactivex.rxjava3.core.Observable as o_2

/**
 * Each call wraps the view in a new observable; nothing is shared between callers.
 */
fun clicks(view: View): o_2<Unit> = view.clicks()
