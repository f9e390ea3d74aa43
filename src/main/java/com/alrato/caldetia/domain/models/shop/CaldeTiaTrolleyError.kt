/*
 * Turns a failed trolley operation, with optional item info and error, into one sealed trolley
 * error value. The companion's `of` is the entry point. Its private helpers only detect a conflict
 * response and parse its message. When there is no conflict, `of` falls back to a not-found error
 * or to an operation-specific failure.
 */
package com.alrato.caldetia.domain.models.shop

import com.alrato.caldetia.data.shop.remotes.models.RemoteCaldeTiaShopConflict
import com.alrato.caldetia.domain.models.shop.trolley.item.conflict.CaldeTiaShopConflict
import com.alrato.sdk.shared.exceptions.ClientException

sealed class CaldeTiaTrolleyError {

    data class BusinessConflict(
        val conflict: CaldeTiaShopConflict
    ) : CaldeTiaTrolleyError()

    object ShopNotFoundError : CaldeTiaTrolleyError()

    sealed class OperationError(
        open val itemInfo: String
    ) : CaldeTiaTrolleyError() {

        sealed class ScanItemError(override val itemInfo: String) : OperationError(itemInfo) {

            /**
             * A null item info becomes an empty string through orEmpty, so itemInfo is never null.
             */
            class ScanRequestFailed(itemInfo: String? = null) : ScanItemError(itemInfo.orEmpty())
        }

        sealed class UpdateItemError(override val itemInfo: String) : OperationError(itemInfo) {

            class UpdateRequestFailed(itemInfo: String? = null) : UpdateItemError(itemInfo.orEmpty())
        }
    }

    companion object {
        private const val CONFLICT_ERROR_CODE = 409
        private const val CONFLICT_KEY = "BusinessConflict"
        fun of(
            operation: TrolleyOperation,
            itemInfo: String? = null,
            error: Throwable? = null
        ): CaldeTiaTrolleyError {
            val remoteConflict = getTrolleyBusinessConflict(error)

            // Order matters: the conflict check runs before the 404 test, and the operation type
            // decides only when neither matched. An operation that is neither a scan nor an update
            // throws IllegalArgumentException.
            return when {
                remoteConflict?.message != null -> {
                    BusinessConflict(
                        CaldeTiaShopConflict(remoteConflict.message),
                    )
                }
                error is ClientException && error.statusCode == 404 -> ShopNotFoundError
                operation is TrolleyOperation.ScanItem -> OperationError.ScanItemError.ScanRequestFailed(itemInfo)
                operation is TrolleyOperation.UpdateItem -> OperationError.UpdateItemError.UpdateRequestFailed(itemInfo)
                else -> throw IllegalArgumentException("\uD83D\uDCA5 Unknown ScanPayGoTrolleyError type! \uD83D\uDCA5")
            }
        }

        /**
         * Both conditions must hold: a 409 without the key, or the key in any other status, is not
         * a conflict.
         */
        private fun isTrolleyBusinessConflict(error: Throwable?): Boolean {
            return error is ClientException && error.statusCode == CONFLICT_ERROR_CODE
                    && error.message.contains(CONFLICT_KEY)
        }

        private fun getTrolleyBusinessConflict(error: Throwable?): RemoteCaldeTiaShopConflict? {
            // Returns null for non-conflicts. Otherwise the raw message is passed to
            // RemoteCaldeTiaShopConflict.of, and if the parsed message is null, `of` above treats
            // the error as no conflict.
            if (!isTrolleyBusinessConflict(error)) return null
            return error?.message?.let {
                RemoteCaldeTiaShopConflict.of(it)
            }
        }
    }
}
