package app.account.api

import com.alrato.sdk.services.account.rest.request.ChangePasswordBody
import com.alrato.sdk.services.account.rest.request.RequestForgottenPasswordBody
import com.alrato.sdk.services.account.rest.request.ResetForgottenPasswordBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.Call as b_2
import retrofit2.http.PATCH as n_2

interface AccountApi {

    /**
     * The environment value fills the "account-{environment}" path segment, and the tag goes out
     * as the TAG header.
     */
    @POST("account-{environment}/v1/accounts/reset-requests")
    fun requestPasswordReset(
        @Header("TAG") requestTag: String,
        @Path("environment") baseUrl: String,
        @Body body: RequestForgottenPasswordBody
    ): b_2<Unit>

    /**
     * The reset token is sent as a URL path segment, not in the request body.
     */
    @n_2("account-{environment}/v1/accounts/passwords/{token}")
    fun resetPassword(
        @Header("TAG") requestTag: String,
        @Path("environment") baseUrl: String,
        @Path("token") resetPasswordToken: String,
        @Body body: ResetForgottenPasswordBody
    ): b_2<Unit>

    @n_2("account-{environment}/v1/accounts/passwords")
    fun changePassword(
        @Header("TAG") requestTag: String,
        @Path("environment") baseUrl: String,
        @Body body: ChangePasswordBody
    ): b_2<Unit>
}
