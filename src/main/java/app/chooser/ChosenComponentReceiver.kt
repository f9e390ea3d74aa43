/*
 * Receives the broadcast sent after a target is picked in a system chooser and passes the chosen
 * package name to the handler registered with setHandler. On API 33 and later the extra is read
 * with the typed call, and on older versions it is cast. A missing or non-ComponentName extra
 * yields null.
 */
package app.chooser

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable

class ChosenComponentReceiver : BroadcastReceiver() {

    private var handler: ((packageName: String?) -> Unit)? = null

    fun setHandler(handler: (packageName: String?) -> Unit) {
        this.handler = handler
    }

    fun clearHandler() {
        this.handler = null
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        val packageName = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
        }?.packageName
        // With no handler set, the broadcast is ignored.
        handler?.invoke(packageName)
    }
}
