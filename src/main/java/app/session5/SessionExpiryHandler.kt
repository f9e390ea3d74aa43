package app.session5

import app.auth4.AuthClient
import com.alrato.groceries.usecases.state.FentaRenException

class SessionExpiryHandler(
    private val authenticator: AuthClient
) {
    suspend fun refreshIfAuthenticated() {
        if (!authenticator.isAuthenticated) {
            return
        }
        // Any failure, including coroutine cancellation, becomes FentaRenException and the
        // original cause is dropped.
        try {
            authenticator.restoreSession()
        } catch (e: Throwable) {
            throw FentaRenException()
        }
    }
}
