/*
 * Declares Retrofit endpoints that POST a ContentBody to a content service, choosing the
 * environment and content path through URL segments and sending an optional TAG header. The home
 * content call suspends and returns the parsed response directly, while the others return a Call
 * that the caller must execute or enqueue. Five endpoints share one URL template with a fixed
 * clientType=WEB_APP query, and terms and conditions use a separate help-information path.
 */
package content

import com.alrato.sdk.services.content.remote.model.RemoteValtaViaFaqs
import com.alrato.sdk.services.content.remote.model.RemoteValtaViaEvvaVia
import com.alrato.sdk.services.content.remote.model.RemoteHomeContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteLandingScreenContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteLoyaltyHubContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteTermsAndConditionsResponse
import com.alrato.sdk.services.content.remote.model.shared.ContentBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.Call

internal interface ContentApi {

    /**
     * Because the content path is marked encoded, it is inserted as given, so slashes in it form
     * extra path segments instead of being percent-escaped; a null tag leaves the TAG header out.
     */
    @POST("content-{environment}/v2/{content}?clientType=WEB_APP")
    suspend fun getHomeContent(
        @Header("TAG") tag: String?,
        @Path("environment") environment: String,
        @Path(value = "content", encoded = true) path: String,
        @Body requestBody: ContentBody
    ): RemoteHomeContentResponse

    /**
     * Nothing is sent until the returned Call is executed or enqueued, and one Call instance can
     * run only once.
     */
    @POST("content-{environment}/v2/{content}?clientType=WEB_APP")
    fun getValtaViaFaqs(
        @Header("TAG") tag: String?,
        @Path("environment") environment: String,
        @Path(value = "content", encoded = true) path: String,
        @Body requestBody: ContentBody
    ): Call<RemoteValtaViaFaqs>

    @POST("content-{environment}/v2/{content}?clientType=WEB_APP")
    fun getLoyaltyHubContent(
        @Header("TAG") tag: String?,
        @Path("environment") environment: String,
        @Path(value = "content", encoded = true) path: String,
        @Body requestBody: ContentBody
    ): Call<RemoteLoyaltyHubContentResponse>

    @POST("content-{environment}/v2/{content}?clientType=WEB_APP")
    fun getLandingScreenContent(
        @Header("TAG") tag: String?,
        @Path("environment") environment: String,
        @Path(value = "content", encoded = true) path: String,
        @Body requestBody: ContentBody
    ): Call<RemoteLandingScreenContentResponse>

    @POST("content-{environment}/v2/{content}?clientType=WEB_APP")
    fun getValtaViaEvvaVia(
        @Header("TAG") tag: String?,
        @Path("environment") environment: String,
        @Path(value = "content", encoded = true) path: String,
        @Body requestBody: ContentBody
    ): Call<RemoteValtaViaEvvaVia>

    /**
     * The content path follows the fixed help-information segment here, and no clientType query is
     * added.
     */
    @POST("content-{environment}/v2/help-information/{content}")
    fun getTermsAndConditions(
        @Header("TAG") tag: String?,
        @Path("environment") environment: String,
        @Path(value = "content", encoded = true) path: String,
        @Body requestBody: ContentBody
    ): Call<RemoteTermsAndConditionsResponse>

}
