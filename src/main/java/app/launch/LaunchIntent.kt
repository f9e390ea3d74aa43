/*
 * Wraps an Intent that may be null and reports whether one is present.
 */
package app.launch

import android.content.Intent

class LaunchIntent(val intent: Intent?) {
    fun hasIntent() = intent != null
}
