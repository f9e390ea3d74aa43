/*
 * Declares a Retrofit call that fetches a customer experience config for one environment and
 * config type, returning an unexecuted Call.
 */
package dalderia.remotes

import com.alrato.caldetia.data.dalderia.remotes.models.RemoteDaldeRiaConfig
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface DaldeRiaApi {

    /**
     * Both placeholders are replaced from the Path arguments, and the tag is sent as the TAG
     * header.
     */
    @GET("cust-experience-config-{environment}/v1/customer-experience/config/{configType}")
    fun fetchConfig(
        @Header("TAG")
        tag: String,
        @Path("environment")
        environment: String,
        @Path("configType")
        configType: String
    ): Call<RemoteDaldeRiaConfig>
}
