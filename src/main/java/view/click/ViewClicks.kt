/*
 * Public wrapper exposing the internal View.clicks extension as a plain function.
 */
package view.click

import android.view.View
import io.reactivex.rxjava3.core.Observable

fun clicks(view: View): Observable<Unit> = view.clicks()
