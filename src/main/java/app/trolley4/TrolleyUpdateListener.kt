/*
 * Declares the callbacks an implementer receives for trolley update events and for switching
 * updates on or off.
 */
package app.trolley4

import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput

interface TrolleyUpdateListener {
    fun setUpdatesAllowed(allow: Boolean)
    fun onDismiss()
    fun onRefreshComplete()
    fun onTrolleyUpdate(trolleyUpdateInput: TrolleyUpdateInput)
}
