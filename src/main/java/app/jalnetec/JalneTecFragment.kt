package app.jalnetec

import android.content.Intent

/**
 * Implemented by fragments that receive wallet results passed on by JalneTecResultRouter.
 */
interface JalneTecFragment {
    fun handleWalletResult(resultCode: Int, data: Intent?)
}
