/*
 * Turns a failed Retrofit response into an IOException that carries the status code and can parse
 * the error body on demand into an ErrorBody variant.
 */
package com.alrato.sdk.shared.rest.retrofit.exceptions

import com.alrato.sdk.shared.errors.ErrorBody as ApiError
import app.datetime.GsonHelper
import java.io.IOException
import retrofit2.Response

class HttpResponseException(val response: Response<*>) : IOException(buildMessage(response)) {
  /**
   * Overrides the superclass message, so callers reading message get only the reason phrase,
   * without the HTTP code prefix.
   */
  override val message: String = response.message()
  val code: Int = response.code()

  @Throws(IOException::class)
  fun parseErrorBody(): ApiError? {
    val errorBody = response.errorBody()
    // An OkHttp response body can be read only once, so this method gives nothing useful on a
    // second call.
    val errorJson: String? = errorBody?.string()
    var error: ApiError? = null
    if (errorJson?.isNotEmpty() == true) {
      // Status 423 bodies parse as DetailedErrorBody with no fallback, so a parse failure there
      // propagates to the caller.
      error = if (response.code() == 423) {
        GsonHelper.parseJson(errorJson, ApiError.DetailedErrorBody::class.java)
      } else {
        try {
          GsonHelper.parseJson(errorJson, ApiError.MessageErrorBody::class.java)
        } catch (error: Throwable) {
          // Keep the raw body when it cannot be parsed
          ApiError.MessageErrorBody(errorJson)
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
