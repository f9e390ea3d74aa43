package clicks

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * The view's clicks, at most one per [throttleTime] milliseconds: taps that come sooner after the last one passed
 * are dropped (the same window as [setOnThrottledClickListener]).
 */
fun View.throttledClicks(throttleTime: Long = 2000): Observable<Unit> =
    clicks().throttleFirst(throttleTime, TimeUnit.MILLISECONDS)
