/*
 * Restarts a CountDownTimer by cancelling any running countdown, then starting it again.
 */
package ext

import android.os.CountDownTimer

fun CountDownTimer.restart() {
    cancel()
    start()
}
