/*
 * Wraps a transaction id string whose value stays private to the class.
 */
package product.values

@JvmInline
value class TransactionId2 private constructor(
    private val value: String
) {
    companion object {
        fun of(transactionId: String): TransactionId2 = TransactionId2(transactionId)
    }
}
