package productanalytics

import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen

/**
 * The screen a product was seen on and how the user found it, passed along with product clicks and
 * trolley changes for analytics.
 */
data class ProductAnalyticsData(
    val screen: FirebaseScreen?,
    val findingMethod: FindingMethod?,
)
