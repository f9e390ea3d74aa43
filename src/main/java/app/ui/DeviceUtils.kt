/*
 * Small device helpers: set the window brightness, tell whether the device has a phone radio, and
 * treat displays narrower than 330 pixels as small.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager

object DeviceUtils {

    fun setScreenBrightness(activity: Activity, brightness: Float) {
        // Update lp.screenBrightness between 0 (minimum) and 1 (maximum)
        val lp = activity.window.attributes
        lp.screenBrightness = brightness
        // Adding a flag also pushes the modified attributes to the window
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
    }

    /**
     * Returns false when the telephony service is missing or reports no phone type, as on
     * Wi-Fi-only tablets.
     */
    fun isPhone(context: Context): Boolean {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return telephonyManager != null && telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE
    }

    fun isSmallScreen(displayMetrics: DisplayMetrics): Boolean {
        // The width is in raw pixels, not dp, so the result depends on screen density.
        return displayMetrics.widthPixels < 330
    }
}
