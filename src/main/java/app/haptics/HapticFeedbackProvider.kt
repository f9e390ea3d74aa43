/*
 * Looks up the vibrator afresh on each trigger() call, choosing the system service by API level,
 * and plays one 30 ms one-shot at the default amplitude.
 */
package app.haptics

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Gives the short vibration that confirms a scan. Devices without a vibrator get nothing.
 */
class HapticFeedbackProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    fun trigger() {
        // From Android 12 (API 31) the vibrator comes from VibratorManager. Earlier releases use
        // the deprecated VIBRATOR_SERVICE with a safe cast, so a missing service gives null.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(VibratorManager::class.java)?.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        }
        // A null vibrator and hasVibrator() being false both skip vibrate().
        if (vibrator?.hasVibrator() == true) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }

    private companion object {
        const val VIBRATION_MILLIS = 30L
    }
}
