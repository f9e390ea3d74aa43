package com.alrato.sdk.services.authentication.graph.model

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The serialized GraphQL request JSON of a session operation.
 */
class BodyInput(val body: String) {

    /**
     * A new body on each call, posted as JSON.
     */
    fun requestBody(): RequestBody = body.toRequestBody("application/json; charset=utf-8".toMediaType())
}
