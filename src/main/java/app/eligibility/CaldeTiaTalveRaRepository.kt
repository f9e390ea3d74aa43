/*
 * Resolves the TalveRa holding-screen state from the config flow of the event handler, working on
 * the IO dispatcher. A missing, timed-out or disabled config gives Disabled. Otherwise the
 * comma-separated branch IDs choose between all branches and a specific list. Every resolved state
 * is logged, and any thrown error is returned as Box.Empty instead of propagating.
 */
package app.eligibility

import android.text.TextUtils
import app.dispatch.DispatcherProvider
import app.result.Box
import com.alrato.caldetia.domain.models.talvera.CaldeTiaTalveRaState
import com.alrato.caldetia.domain.models.shop.BranchId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import scanpay.holding.TalveRaEvents

class CaldeTiaTalveRaRepository(
    private val caldeTiaTalveRaEventHandler: TalveRaEvents,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger
) {
    
    /**
     * A null string gives null. Otherwise each entry is trimmed and kept only if it is non-empty
     * and all digits, so " 12, ab,,7" gives BranchIds for 12 and 7.
     */
    private fun parseBranchIds(branchIds: String?): List<BranchId>? = branchIds
        ?.split(",")
        ?.map(String::trim)
        ?.filter { it.isNotEmpty() && TextUtils.isDigitsOnly(it) }
        ?.map { BranchId(it) }
    
    suspend fun getTalveRaState(): Box<CaldeTiaTalveRaState> =
        withContext(dispatcherProvider.io()) {
            runCatching {
                (withTimeoutOrNull(5000L) {
                    // Only the first emission is used. If none arrives within 5000 ms, the block
                    // gives null, which falls through to Disabled.
                    caldeTiaTalveRaEventHandler.configFlow().first()
                }
                    ?.takeIf { it.enabled }
                    ?.let { config ->
                        when (val branchIds = parseBranchIds(config.branchIds)) {
                            null -> CaldeTiaTalveRaState.Disabled
                            // The when branch matches by equality, so any empty list selects
                            // AllBranches. That includes a non-null string with no valid entries,
                            // such as "" or " , ".
                            emptyList<BranchId>() -> CaldeTiaTalveRaState.Enabled.AllBranches
                            else -> CaldeTiaTalveRaState.Enabled.SpecificBranches(branchIds)
                        }
                    }
                    ?: CaldeTiaTalveRaState.Disabled)
                    .also { state ->
                        logger.logDebug(
                            tag = "GetCaldeTiaTalveRaState",
                            message = "CaldeTia Holding Screen State - $state"
                        )
                    }
            }.fold(
                onSuccess = { state -> Box.Full(state) },
                onFailure = { error -> Box.Empty(error) }
            )
        }
}
