package app.jalnetec

import android.content.Intent
import androidx.fragment.app.Fragment
import logging.Logger

class JalneTecResultRouter(private val logger: Logger) {

    /**
     * A null fragment, or one not implementing JalneTecFragment, drops the result after
     * logging an error.
     */
    fun routeResult(fragment: Fragment?, resultCode: Int, data: Intent?) {
        logger.logDebug(message = "Handling add to google wallet result: $resultCode")

        if (fragment is JalneTecFragment) {
            fragment.handleWalletResult(resultCode, data)
        } else {
            logger.logError(message = "Couldn't find fragment that implements JalneTecFragment")
        }
    }

}
