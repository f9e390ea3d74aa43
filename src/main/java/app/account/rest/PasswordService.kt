package app.account.rest

import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException

/**
 * The PasswordService handles the resetting/changing of password.
 */
interface PasswordService {
    /**
     * Requests a forgotten password for the given email address.
     */
    suspend fun requestForgottenPassword(email: String)

    /**
     * Sets the user's new password using the given reset token.
     */
    suspend fun setNewPassword(password: String, token: String)

    /**
     * Allows the logged in user to change their password.
     *
     * This requires the user's old password for confirmation to allow
     * the change to take place.
     *
     * @throws UnauthorizedRequestException if the user is logged out.
     */
    @Throws(UnauthorizedRequestException::class)
    suspend fun changePassword(oldPassword: String, newPassword: String)
}
