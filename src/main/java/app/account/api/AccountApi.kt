/*
 * Declares Retrofit endpoints for three password operations: requesting a reset, completing a
 * reset with a token, and changing a password. Each call sends a TAG header and puts its baseUrl
 * argument into the environment path segment, so the URL becomes account-<value>/v1/accounts/...
 * Every method returns an unexecuted Call<Unit>, so the caller must execute or enqueue it and gets
 * no response body.
 */
package app.account.api

import com.alrato.sdk.services.account.rest.request.ChangePasswordBody
import com.alrato.sdk.services.account.rest.request.RequestForgottenPasswordBody
import com.alrato.sdk.services.account.rest.request.ResetForgottenPasswordBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.Call
import retrofit2.http.PATCH

interface AccountApi {

    @POST("account-{environment}/v1/accounts/reset-requests")
    fun requestPasswordReset(
        @Header("TAG") requestTag: String,
        @Path("environment") baseUrl: String,
        @Body body: RequestForgottenPasswordBody
    ): Call<Unit>

    /**
     * The reset token is a path segment, so it goes into the URL rather than the body.
     */
    @PATCH("account-{environment}/v1/accounts/passwords/{token}")
    fun resetPassword(
        @Header("TAG") requestTag: String,
        @Path("environment") baseUrl: String,
        @Path("token") resetPasswordToken: String,
        @Body body: ResetForgottenPasswordBody
    ): Call<Unit>

    @PATCH("account-{environment}/v1/accounts/passwords")
    fun changePassword(
        @Header("TAG") requestTag: String,
        @Path("environment") baseUrl: String,
        @Body body: ChangePasswordBody
    ): Call<Unit>
}
