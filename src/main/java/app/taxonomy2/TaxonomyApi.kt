package app.taxonomy2

import com.alrato.sdk.services.taxonomy.remote.model.RemoteTaxonomy
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/**
 * The whole category tree of the shop, for the environment in the first path segment.
 */
interface TaxonomyApi {
    @GET("taxonomy-{environment}/v1/taxonomy")
    fun getTaxonomy(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
    ): Call<RemoteTaxonomy>
}
