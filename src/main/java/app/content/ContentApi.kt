/*
 * Declares suspending calls that each return one remote content model: FAQs, landing screen
 * content, a single item by id, terms and conditions, home and loyalty hub content. Because every
 * call is a suspend function, callers must run them inside a coroutine or another suspend
 * function.
 */
package app.content

import com.alrato.sdk.services.content.remote.model.RemoteValtaViaFaqs
import com.alrato.sdk.services.content.remote.model.RemoteValtaViaEvvaVia
import com.alrato.sdk.services.content.remote.model.RemoteHomeContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteLandingScreenContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteLoyaltyHubContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteTermsAndConditionsResponse

internal interface ContentApi {
    suspend fun getValtaViaFaqs(): RemoteValtaViaFaqs

    suspend fun getLandingScreenContent(location: String): RemoteLandingScreenContentResponse

    suspend fun getValtaViaEvvaVia(evvaViaId: String): RemoteValtaViaEvvaVia

    suspend fun getTermsAndConditions(content: String): RemoteTermsAndConditionsResponse

    suspend fun getHomeContent(): RemoteHomeContentResponse

    suspend fun getLoyaltyHubContent(): RemoteLoyaltyHubContentResponse
}
