package com.alrato.sdk.shared.rest.retrofit.exceptions

import app.common.sdk.core.errors.ApiError
import app.common.sdk.core.network.json.JsonParser
import java.io.IOException
import retrofit2.Response

class HttpResponseException(val response: Response<*>) : IOException(buildMessage(response)) {
  /**
   * Overrides the "HTTP code message" text, so message holds only the reason phrase.
   */
  override val message: String = response.message()
  val code: Int = response.code()

  @Throws(IOException::class)
  fun parseErrorBody(): ApiError? {
    val errorBody = response.errorBody()
    // Reading consumes the body; later calls cannot reread it.
    val errorJson: String? = errorBody?.string()
    var error: ApiError? = null
    if (errorJson?.isNotEmpty() == true) {
      // 423 bodies have no raw-text fallback; a parse failure propagates.
      error = if (response.code() == 423) {
        JsonParser.fromJson(errorJson, ApiError.Locked::class.java)
      } else {
        try {
          JsonParser.fromJson(errorJson, ApiError.Generic::class.java)
        } catch (error: Throwable) {
          // Keep the raw body when it cannot be parsed
          ApiError.Generic(errorJson)
        }
      }
    }
    return error
  }

  companion object {
    private fun buildMessage(response: Response<*>): String =
      "HTTP ${response.code()} ${response.message()}"
  }
}
