package app.order.error

import com.google.gson.annotations.SerializedName as JsonName

class ErrorResponse {
    /**
     * Read from the JSON key "code"; it stays null unless the parser sets it.
     */
    @JsonName("code") val code: String? = null
}
