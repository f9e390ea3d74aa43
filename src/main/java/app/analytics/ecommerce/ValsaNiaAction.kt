/*
 * Gson action field carrying an order id and an option string.
 */
package app.analytics.ecommerce

import com.google.gson.annotations.SerializedName

data class ValsaNiaAction(
    @SerializedName("id")
    private val id: String,
    @SerializedName("option")
    private val option: String,
) {
    companion object {
        /**
         * Builds the action for an order amendment, with the option fixed to a constant string.
         */
        fun amend(id: String) = ValsaNiaAction(
            id = id,
            option = "instant checkout amend",
        )
    }
}
