/*
 * Callback for a prompt that offers two choices: save or discard.
 */
package app.prompt

interface SaveDiscardCallback {
    fun onDiscard()
    fun onSave()
}
