package account.api

import com.alrato.sdk.services.customer.details.rest.model.AccountProfileRequest
import com.alrato.sdk.services.customer.details.rest.model.RemoteAccountProfile
import com.alrato.sdk.services.customer.details.rest.model.UpdateEmailRequest
import retrofit2.Call as b_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.PATCH as n_2
import retrofit2.http.PUT as p_2
import retrofit2.http.Path as s_2

/**
 * Every call takes a tag and an environment. The environment fills the {environment} prefix of
 * each path.
 */
interface AccountApi {

    @n_2("account-orchestration-{environment}/v2/accounts/profile")
    fun postAccountProfile(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @a_2 accountProfile: AccountProfileRequest
    ): b_2<RemoteAccountProfile>

    @p_2("account-orchestration-{environment}/v2/accounts/email")
    fun updateEmail(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String,
        @a_2 emailAndPassword: UpdateEmailRequest
    ): b_2<RemoteAccountProfile>

    /**
     * The delete and get calls share one prompt path and declare only Unit as their result, so
     * just the outcome is used.
     */
    @retrofit2.http.DELETE("account-orchestration-{environment}/v2/accounts/prompts/contact-address")
    fun deleteContactAddressPrompt(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String
    ): b_2<Unit>

    @f_2("account-orchestration-{environment}/v2/accounts/prompts/contact-address")
    fun getContactAddressPrompt(
        @i_2("TAG") tag: String,
        @s_2("environment") environment: String
    ): b_2<Unit>
}
