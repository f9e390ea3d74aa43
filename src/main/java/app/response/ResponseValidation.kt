package app.response

import com.alrato.sdk.services.content.remote.model.RemoteHomeContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteLandingScreenContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteLoyaltyHubContentResponse
import com.alrato.sdk.services.content.remote.model.RemoteTermsAndConditionsResponse
import com.alrato.sdk.services.content.remote.model.RemoteValtaViaEvvaVia
import com.alrato.sdk.services.content.remote.model.RemoteValtaViaFaqs
import com.google.gson.JsonParseException

/*
 * Gson fills a non-null field with null when the response leaves it out. A content response
 * without its locations is rejected here, as the other response readers reject null fields.
 */

internal fun RemoteHomeContentResponse.validateResponse() = requirePresent(locations)

internal fun RemoteLoyaltyHubContentResponse.validateResponse() = requirePresent(locations)

internal fun RemoteLandingScreenContentResponse.validateResponse() = requirePresent(locations)

internal fun RemoteValtaViaFaqs.validateResponse() = requirePresent(locations)

internal fun RemoteValtaViaEvvaVia.validateResponse() = requirePresent(locations)

/**
 * Every field of the terms response may be null, so there is nothing to check.
 */
internal fun RemoteTermsAndConditionsResponse.validateResponse() = Unit

private fun requirePresent(field: Any?) {
    if (field == null) throw JsonParseException("Invalid Null Field")
}
