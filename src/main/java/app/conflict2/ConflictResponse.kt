/*
 * Models an answer to a conflict as two singleton objects, each of which dispatch routes to the
 * matching ConflictHandler callback.
 */
package app.conflict2

sealed class ConflictResponse {
    abstract fun dispatch(handler: ConflictHandler)

    object Confirm : ConflictResponse() {
        override fun dispatch(handler: ConflictHandler) {
            handler.onConfirm()
        }
    }

    object Dismiss : ConflictResponse() {
        override fun dispatch(handler: ConflictHandler) {
            handler.onDismiss()
        }
    }
}
