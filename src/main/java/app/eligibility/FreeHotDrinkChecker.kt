package app.eligibility

import app.result.Box
import app.shop.usecases.GetBranchIdUseCase
import logging.Logger

// checks if in store free hot drink is available
class FreeHotDrinkChecker(
    private val getBranchId: GetBranchIdUseCase,
    private val getFreeHotDrinkAvailability: RemoteStringSource,
    private val logger: Logger
) {
    // checks whether the given branch id appears in the free hot drink branch ids
    private fun containsBranchId(branchId: String): Boolean {
        val branchIdsList = getFreeHotDrinkAvailability.getValue()
        return Regex("(?<![A-Za-z0-9])" + Regex.escape(branchId) + "(?![A-Za-z0-9])")
            .containsMatchIn(branchIdsList)
    }

    // returns if free hot drink is available
    suspend fun isFreeHotDrinkAvailable(): Boolean {
        // A failed branch lookup is logged and treated as no free hot drink, so callers never see
        // the error.
        return when (val branchResult = getBranchId.getBranchId()) {
            is Box.Empty -> {
                logger.logError(
                    tag = "IsFreeHotDrinkAvailable",
                    throwable = branchResult.cause,
                    message = "Failed to get branchId"
                )
                false
            }

            is Box.Full -> {
                // Two unwraps: the Box payload first, then the branch id held inside it.
                val branchId = branchResult.value.value
                containsBranchId(branchId)
            }
        }
    }
}
