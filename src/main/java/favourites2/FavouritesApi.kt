/*
 * Retrofit interface for the favourites endpoints. Every call carries a TAG header and substitutes
 * the environment into the service path segment. Each method returns an unexecuted Call that the
 * caller must execute or enqueue.
 */
package favourites2

import com.alrato.sdk.services.favourites.remote.model.RemoteFavourite
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap
import app.search3.RemoteFavouritesResponse

interface FavouritesApi {
    /**
     * Delete and update address one favourite by line number in the path. The PUT sends no request
     * body.
     */
    @DELETE("favourites2-{environment}/v2/favourites/{lineNumber}")
    fun deleteFavourite(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("lineNumber") lineNumber: String
    ): Call<Unit>

    @PUT("favourites2-{environment}/v2/favourites/{lineNumber}")
    fun updateFavourite(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("lineNumber") lineNumber: String
    ): Call<RemoteFavourite>

    /**
     * With encoded = true, keys and values are inserted into the URL as given without further
     * encoding, so callers must pre-encode them.
     */
    @GET("favourites2-{environment}/v2/favourites")
    fun listFavourites(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @QueryMap(encoded = true) params: Map<String, String>
    ): Call<List<RemoteFavourite>>

    /**
     * Targets a different service prefix and API version, and returns a response wrapper rather
     * than a bare list.
     */
    @GET("favourites-experience-{environment}/v1/favourites/{customerOrderId}")
    fun listOrderFavourites(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("customerOrderId") customerOrderId: String,
        @QueryMap(encoded = true) params: Map<String, String?>
    ): Call<RemoteFavouritesResponse>
}
