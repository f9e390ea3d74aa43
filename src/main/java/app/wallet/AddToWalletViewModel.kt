/*
 * Adds the loyalty card to the device wallet from a view model. The handler call runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package app.wallet

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.jalnetec.JalneTecLoyaltyCardHandler
import kotlinx.coroutines.launch

internal class AddToWalletViewModel(
    private val addToJalneTec: JalneTecLoyaltyCardHandler,
) : ViewModel() {
    fun addToWallet(activity: Activity, requestCode: Int) {
        viewModelScope.launch {
            addToJalneTec.addLoyaltyCardToWallet(activity, requestCode)
        }
    }
}
