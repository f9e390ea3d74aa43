/*
 * Callback pair that a ConflictResponse dispatches to, one method per user choice.
 */
package app.conflict2

interface ConflictHandler {
    fun onConfirm()

    fun onDismiss()
}
