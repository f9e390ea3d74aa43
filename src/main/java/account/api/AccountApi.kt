/*
 * Declares Retrofit endpoints for reading and changing the account profile, email and
 * contact-address prompt. Each method takes a TAG header value and an environment string that
 * fills the first path segment, and returns a Call that the caller must execute.
 */
package account.api

import com.alrato.sdk.services.customer.details.rest.model.AccountProfileRequest
import com.alrato.sdk.services.customer.details.rest.model.RemoteAccountProfile
import com.alrato.sdk.services.customer.details.rest.model.UpdateEmailRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.PUT
import retrofit2.http.Path

interface AccountApi {

    /**
     * Sent as an HTTP PATCH with the request as the body, and the response is parsed into
     * RemoteAccountProfile.
     */
    @PATCH("account-orchestration-{environment}/v2/accounts/profile")
    fun postAccountProfile(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Body accountProfile: AccountProfileRequest
    ): Call<RemoteAccountProfile>

    @PUT("account-orchestration-{environment}/v2/accounts/email")
    fun updateEmail(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Body emailAndPassword: UpdateEmailRequest
    ): Call<RemoteAccountProfile>

    /**
     * The DELETE and GET on the same prompt path send no body and return Call<Unit>, so callers
     * read the outcome from the response status, not from a body.
     */
    @retrofit2.http.DELETE("account-orchestration-{environment}/v2/accounts/prompts/contact-address")
    fun deleteContactAddressPrompt(
        @Header("TAG") tag: String,
        @Path("environment") environment: String
    ): Call<Unit>

    @GET("account-orchestration-{environment}/v2/accounts/prompts/contact-address")
    fun getContactAddressPrompt(
        @Header("TAG") tag: String,
        @Path("environment") environment: String
    ): Call<Unit>
}
