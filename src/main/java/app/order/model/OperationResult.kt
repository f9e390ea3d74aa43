/*
 * Pairs a slot operation with a success flag. Because the constructor is private, every result
 * comes from the factory, which fixes the operation to CANCEL or INITIATE.
 */
package app.order.model

class OperationResult private constructor(
    val operation: SlotOperation,
    val success: Boolean
) {

    companion object Factory {
        fun cancelled(success: Boolean): OperationResult {
            return OperationResult(SlotOperation.CANCEL, success)
        }
        fun initiated(success: Boolean): OperationResult {
            return OperationResult(SlotOperation.INITIATE, success)
        }
    }
}
