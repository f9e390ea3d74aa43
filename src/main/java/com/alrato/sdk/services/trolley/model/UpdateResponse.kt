package com.alrato.sdk.services.trolley.model

import com.alrato.database.feature.conflict.CachedConflict
import conflict.extensions.adjustAllForTrolley
import conflict.extensions.getHighestPriorityConflict

sealed class UpdateResponse(
    open val tokens: List<String>,
    open val tokensPerConflict: Map<CachedConflict, List<String>> = emptyMap()
) {
    data class Success(
        override val tokens: List<String> = emptyList(),
        override val tokensPerConflict: Map<CachedConflict, List<String>> = emptyMap()
    ) : UpdateResponse(tokens, tokensPerConflict) {

        /**
         * Returns the highest-priority conflict among those linked to [token] (or all of them when
         * [ignoreToken] is set), after adjusting them for items already in the trolley.
         */
        fun extractConflictWithDialog(
            token: String = "",
            ignoreToken: Boolean = false,
            isInTrolley: (String) -> Boolean
        ): CachedConflict? =
            tokensPerConflict
                .filter { ignoreToken || it.value.contains(token) }
                .keys
                .adjustAllForTrolley(isInTrolley)
                .getHighestPriorityConflict()

        /**
         * Unlike extractConflictWithDialog, this applies no trolley adjustment. An empty token
         * matches only conflicts whose token list holds an empty string.
         */
        fun extractHardConflicts(token: String): List<CachedConflict> =
            tokensPerConflict
                .filter { it.value.contains(token) }
                .keys
                .filter { it.isHard() }

        /**
         * True even when every conflict's token list is empty, since only the map entries are
         * counted.
         */
        fun hasAnyConflicts(): Boolean =
            tokensPerConflict.isNotEmpty()

        /**
         * Checks whether any token of the update response marks it as a batch add operation.
         */
        fun wasBatchAdd(): Boolean =
            tokens.any { it.startsWith("ADD_ALL") }
    }

    /**
     * Passes no per-conflict tokens, so tokensPerConflict is always empty for errors.
     */
    data class Error(override val tokens: List<String>, val throwable: Throwable) :
        UpdateResponse(tokens)

}
