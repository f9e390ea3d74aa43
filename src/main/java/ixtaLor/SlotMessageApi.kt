/*
 * Declares a Retrofit endpoint that fetches slot messages, filling the environment into the URL
 * path, sending a TAG header and appending any query parameters.
 */
package ixtaLor

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.QueryMap
import app.slots.message.SlotMessageResponse
import retrofit2.Call

interface SlotMessageApi {
    @GET("slot-experience-{environment}/v1/slot-messages")
    fun fetchIxtaLor(
        @Header("TAG") requestType: String,
        @Path("environment") environment: String,
        @QueryMap params: Map<String, String>,
    ): Call<SlotMessageResponse>
}
