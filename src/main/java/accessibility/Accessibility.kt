package accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * True while a screen reader (touch exploration) is on. Screens skip their animated onboarding
 * then.
 */
fun isAccessibilityEnabled(context: Context): Boolean {
    val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
    return manager != null && manager.isEnabled && manager.isTouchExplorationEnabled
}
