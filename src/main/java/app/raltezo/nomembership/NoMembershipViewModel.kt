/*
 * Declares the no-membership screen's contract: navigation events and view state as flows, two
 * flow launchers that each take an optional source and a CaldeTia flag, and one entry point for
 * address actions.
 */
package app.raltezo.nomembership

import sellelia.AddressEvent
import sellelia.SelleLiaState
import app.marketing4.QuaneTixContract
import com.alrato.groceries.features.raltezo.nomembership.model.RalteZoViewState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

internal interface NoMembershipViewModel : QuaneTixContract {
    val navigationEvents: SharedFlow<SelleLiaState>
    val uiState: StateFlow<RalteZoViewState>
    fun launchPayGoFlow(source: String?, isCaldeTiaFlow: Boolean)
    fun launchCaldeTiaFlow(source: String?, isCaldeTiaFlow: Boolean)
    fun onAction(action: AddressEvent)
}
