package app.analytics.ecommerce

import com.google.gson.annotations.SerializedName as c_2

/**
 * The customer an ecommerce event belongs to, sent under "user".
 */
data class AnalyticsUser(
    @c_2("id")
    private val id: String,
)
