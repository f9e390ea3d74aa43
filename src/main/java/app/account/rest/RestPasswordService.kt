/*
 * Sends the three password requests to the account API, each after registering a request policy
 * under a per-method tag through addRequestPermissions. Every method builds its policy, registers
 * it, then calls the client with that same tag and with the environment short name as the base
 * URL. Only changePassword checks the authentication state and keeps the builder's default token
 * settings; the two forgotten-password calls declare that no token is required.
 */
package app.account.rest

import android.content.Context
import app.account.api.AccountApi
import app.dependencies.RequestPermissions
import app.extensions.awaitUnit
import app.network.RequestPolicy
import app.network.TokenRequirement
import app.network.TokenType
import app.retry.NoRetryHandler
import com.alrato.sdk.services.account.rest.request.ChangePasswordBody
import com.alrato.sdk.services.account.rest.request.RequestForgottenPasswordBody
import com.alrato.sdk.services.account.rest.request.ResetForgottenPasswordBody
import com.alrato.sdk.services.authenticator.model.AuthenticationState
import com.alrato.sdk.services.authenticator.model.isLoggedOut
import com.alrato.sdk.shared.rest.retrofit.exceptions.UnauthorizedRequestException
import endpoints.UrlSource

/**
 * JvmSuppressWildcards keeps Java-facing signatures, such as the function-typed constructor
 * parameter, free of wildcard types.
 */
@JvmSuppressWildcards
internal class RestPasswordService(
    private val context: Context,
    private val client: AccountApi,
    environmentProvider: UrlSource,
    private val authenticationState: () -> AuthenticationState,
) : PasswordService, RequestPermissions {
    /**
     * Read once at construction, so every request from this instance uses the same environment.
     */
    private val baseUrl = environmentProvider.getEnvironmentShortName()

    @Throws(UnauthorizedRequestException::class)
    override suspend fun changePassword(oldPassword: String, newPassword: String) {
        // authenticationState is a function, so the state is read at call time; a logged-out user
        // gets the exception before any policy is registered or any request is sent.
        if (authenticationState().isLoggedOut()) {
            throw UnauthorizedRequestException("changePassword requires authentication")
        }

        // The same tag is passed to addRequestPermissions and to the client call, which links the
        // policy to this request; each method uses its own tag.
        val tag = "RestAccountServiceImpl-changePassword"
        // Bad request and locked responses are not retried
        val policy = RequestPolicy.RequestPolicyBuilder().handlers(
            mapOf(
                400 to NoRetryHandler(),
                423 to NoRetryHandler()
            )
        ).build()
        addRequestPermissions(tag, policy)

        client.changePassword(
            requestTag = tag,
            baseUrl = baseUrl,
            body = ChangePasswordBody(oldPassword, newPassword)
        ).awaitUnit()
    }

    override suspend fun setNewPassword(password: String, token: String) {
        val tag = "RestAccountServiceImpl-setNewPassword"
        // The reset runs without a login session: the policy declares no token and token type
        // NONE, and the reset token is passed to the call as its own argument.
        val policy = RequestPolicy.RequestPolicyBuilder()
            .auth(TokenRequirement.NO_TOKEN_REQUIRED)
            .tokenType(TokenType.NONE)
            .build()
        addRequestPermissions(tag, policy)

        client.resetPassword(
            requestTag = tag,
            baseUrl = baseUrl,
            resetPasswordToken = token,
            body = ResetForgottenPasswordBody(password)
        ).awaitUnit()
    }

    override suspend fun requestForgottenPassword(email: String) {
        val tag = "RestAccountServiceImpl-forgottenPassword"
        val policy = RequestPolicy.RequestPolicyBuilder()
            .auth(TokenRequirement.NO_TOKEN_REQUIRED)
            .tokenType(TokenType.NONE)
            .build()
        addRequestPermissions(tag, policy)

        client.requestPasswordReset(
            requestTag = tag,
            baseUrl = baseUrl,
            body = RequestForgottenPasswordBody(email)
        ).awaitUnit()
    }
}
