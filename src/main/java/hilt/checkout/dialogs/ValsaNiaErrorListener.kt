/*
 * Receives a ValsaNiaState failure together with the screen that opened the dialog.
 */
package hilt.checkout.dialogs

import app.checkout5.ValsaNiaState
import com.alrato.analytics.firebase.models.FirebaseScreen

interface ValsaNiaErrorListener {

    fun onError(error: ValsaNiaState, sourceScreen: FirebaseScreen)
}
