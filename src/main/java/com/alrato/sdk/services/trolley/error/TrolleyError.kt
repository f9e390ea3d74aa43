/*
 * Maps a failed trolley response, given its status code and message, to one of a closed set of
 * error types that callers can match on exhaustively.
 */
package com.alrato.sdk.services.trolley.error

sealed class TrolleyError(message: String?): Exception(message) {

    companion object TrolleyErrorFactory {
        fun fromResponse(type: Int, message: String?): TrolleyError =
            when {
                // Checked first, so a 410 whose message mentions noteToShopper still becomes
                // CutoffExpired; a null message skips both text checks and yields
                // RequestFailed(null).
                type == 410 -> CutoffExpired
                message?.contains("noteToShopper", ignoreCase = true) == true -> UpdateTrolleyItemsException.NoteToShopperException
                message?.contains("personalisedMessage", ignoreCase = true) == true -> UpdateTrolleyItemsException.PersonalisedMessageException
                else -> RequestFailed(message)
            }
    }

    class RequestFailed internal constructor(message: String?): TrolleyError(message)

    object CutoffExpired: TrolleyError("Order cutoff expired, cannot get trolley")

    /**
     * Both subtypes share this fixed message and differ only by type.
     */
    sealed class UpdateTrolleyItemsException: TrolleyError("Error updating trolley items") {

        object NoteToShopperException : UpdateTrolleyItemsException()

        object PersonalisedMessageException : UpdateTrolleyItemsException()
    }
}
