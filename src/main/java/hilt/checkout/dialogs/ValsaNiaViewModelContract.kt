/*
 * The ValsaNia dialog's view of its view model: two requests it can make and a flow of effects it
 * collects.
 */
package hilt.checkout.dialogs

import com.alrato.analytics.firebase.models.FirebaseScreen
import app.checkout.confirmation2.ConfirmationState as ValsaNiaViewEffect
import kotlinx.coroutines.flow.Flow

interface ValsaNiaViewModelContract {
    fun refreshBasket()
    fun requestSlotSelection(sourceScreen: FirebaseScreen)

    val effects: Flow<ValsaNiaViewEffect>
}
