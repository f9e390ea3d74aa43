package app.analytics.ecommerce

import com.google.gson.annotations.SerializedName as c_2

data class ValsaNiaAction(
    @c_2("id")
    private val id: String,
    @c_2("option")
    private val option: String,
) {
    companion object {
        /**
         * Every action built here gets the fixed option "instant checkout amend".
         */
        fun amend(id: String) = ValsaNiaAction(
            id = id,
            option = "instant checkout amend",
        )
    }
}
