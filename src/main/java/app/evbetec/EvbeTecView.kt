/*
 * Lets a screen show string-resource messages and item action states.
 */
package app.evbetec

import androidx.annotation.StringRes
import com.alrato.groceries.features.evbetec.ItemAction

interface EvbeTecView {

    fun showMessage(@StringRes messageResId: Int)
    fun showState(state: ItemAction)
}
