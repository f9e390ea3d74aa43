/*
 * Declares what the UI can call and observe: commands to run or cancel melbeLio for an order ID, a
 * change-slot click tracker, and streams for amend permission, results, failures and sheet state.
 */
package melbelio

import androidx.lifecycle.LiveData
import app.calnetec.MelbeLioBottomSheetState
import app.order.error.FailureReason
import app.order.model.OperationResult
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.StateFlow

interface MelbeLioActions {

    fun melbeLio(orderId: String)
    fun cancelMelbeLio(orderId: String, trackToAnalytics: Boolean = true)
    fun trackChangeSlotClick()

    val amendAllowed: LiveData<Boolean>
    val stateSubject: Observable<OperationResult>
    val errorState: LiveData<FailureReason>
    val uiState: StateFlow<MelbeLioBottomSheetState>
}
