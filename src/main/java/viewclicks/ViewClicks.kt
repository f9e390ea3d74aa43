package viewclicks

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/** Clicks closer together than this are taken as one. */
private const val CLICK_THROTTLE_MS = 500L

/**
 * Emits this view's clicks, passing only the first click of each [CLICK_THROTTLE_MS] window so a
 * double tap does not act twice.
 */
fun View.throttleClicks(): Observable<Unit> =
    clicks().throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS)
