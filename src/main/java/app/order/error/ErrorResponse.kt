/*
 * Gson model for an error body that reads only its optional "code" field.
 */
package app.order.error

import com.google.gson.annotations.SerializedName

class ErrorResponse {
    @SerializedName("code") val code: String? = null
}
