package app.analytics.ecommerce

import com.google.gson.annotations.SerializedName

/**
 * The customer an ecommerce event belongs to, sent under "user".
 */
data class AnalyticsUser(
    @SerializedName("id")
    private val id: String,
)
