/*
 * Declares suspending Retrofit calls against one address-suggestion path whose segment is chosen
 * by the environment argument, each sending a TAG header.
 */
package address

import com.alrato.sdk.services.customer.model.RemoteAddressSuggestion
import com.alrato.sdk.services.customer.model.RemoteSelectedAddressSuggestion
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AddressSuggestionService {
    /**
     * Free-text search, where the entered text goes in the text query parameter.
     */
    @GET("address-suggestions-{environment}/v1/address-suggestions")
    suspend fun searchAddresses(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Query("text") text: String
    ): List<RemoteAddressSuggestion>

    /**
     * Uses the same endpoint as the text search but queries by a result set identifier instead of
     * text.
     */
    @GET("address-suggestions-{environment}/v1/address-suggestions")
    suspend fun fetchAddressesByResultSet(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Query("resultSet") resultSetId: String
    ): List<RemoteAddressSuggestion>

    /**
     * Resolves one chosen suggestion into its address.
     */
    @GET("address-suggestions-{environment}/v1/address-suggestions/{suggestionId}/address")
    suspend fun fetchSelectedAddress(
        @Header("TAG") tag: String,
        @Path("environment") environment: String,
        @Path("suggestionId") suggestionId: String
    ): RemoteSelectedAddressSuggestion
}
