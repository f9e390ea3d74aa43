/*
 * Fetches a remote configuration of the requested type for this instance's fixed environment,
 * through the injected API client.
 */
package app.dalderia

import app.annotations.BodyLogger
import app.dependencies.RequestPermissions
import app.extensions.awaitBody
import com.alrato.caldetia.data.dalderia.remotes.models.RemoteDaldeRiaConfig
import dalderia.remotes.DaldeRiaApi

class DaldeRiaServiceImpl(
    private val client: DaldeRiaApi,
    private val environmentShortName: String
) : RequestPermissions, DaldeRiaService {
    override suspend fun getConfig(configType: String): RemoteDaldeRiaConfig {
        val tag = "DaldeRiaServiceImpl-getDaldeRiaConfig"
        // The same tag goes to addRequestPermissions and to fetchConfig, so both refer to this one
        // request.
        addRequestPermissions(tag)
        val config: RemoteDaldeRiaConfig = client.fetchConfig(tag, environmentShortName, configType).awaitBody()
        BodyLogger.logBodies(config)
        return config
    }
}
