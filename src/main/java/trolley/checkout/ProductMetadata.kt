/*
 * Holds optional context on how a product was reached, with every field defaulting to null so
 * callers fill in only what they know; TrolleyItemMetadata names the same type.
 */
package trolley.checkout

import app.search.MultiSearchExperiment
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import filter.ProductLocation
import product.values.EventTrigger

typealias TrolleyItemMetadata = ProductMetadata

data class ProductMetadata(
    val screen: FirebaseScreen? = null,
    val findingMethod: FindingMethod? = null,
    val searchTerm: String? = null,
    val journeyOrigin: MultiSearchExperiment? = null,
    val trigger: EventTrigger? = null,
    val location: ProductLocation? = null,
)
