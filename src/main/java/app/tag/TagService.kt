package app.tag

import app.featureflags2.RemoteDpKillSwitchFeatureFlag
import app.featureflags2.RemoteSlotsKillSwitchFeatureFlags
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2

interface TagService {

    /**
     * Both methods have identical annotations and parameter; only the declared return type
     * differs.
     */
    @f_2(".")
    suspend fun getTag(@i_2("TAG") tag: String): RemoteSlotsKillSwitchFeatureFlags

    @f_2(".")
    suspend fun getTagDetails(@i_2("TAG") tag: String): RemoteDpKillSwitchFeatureFlag
}
