/*
 * A Retrofit API whose two calls both request the base URL with a TAG header and differ only in
 * response model.
 */
package app.tag

import app.featureflags2.RemoteDpKillSwitchFeatureFlag
import app.featureflags2.RemoteSlotsKillSwitchFeatureFlags
import retrofit2.http.GET
import retrofit2.http.Header

interface TagService {

    @GET(".")
    suspend fun getTag(@Header("TAG") tag: String): RemoteSlotsKillSwitchFeatureFlags

    /**
     * This sends the same request as getTag; only the parsed response model differs.
     */
    @GET(".")
    suspend fun getTagDetails(@Header("TAG") tag: String): RemoteDpKillSwitchFeatureFlag
}
