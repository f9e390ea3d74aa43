/*
 * Wraps an OkHttp request, derives its operation name and looks up the matching RequestPolicy in
 * RequestPolicyRegistry. The policy is resolved lazily and cached once found, so isPolicyEnabled
 * and isGraphQl share one lookup. Accessing the policy throws MissingPoliciesException while no
 * policy is registered under that name.
 */
package state

import app.network.RequestPolicy
import app.network.RequestPolicyRegistry
import app.network.RequestType
import com.alrato.sdk.services.core.client.interceptors.exceptions.MissingPoliciesException
import okhttp3.Request

class RequestInfo(val request: Request) {
    constructor(build: () -> Request) : this(build())

    // Falls back from the GraphQL operation header to the TAG header, then to the URL
    fun getOperationName(): String {
        var operationName: String? = request.header("x-apollo-operation-name")
        if (operationName == null)
            operationName = request.header("TAG")
        if (operationName == null)
            // As a last resort, a request with neither header needs a policy registered under its
            // full URL string.
            operationName = request.url.toString()
        return operationName
    }

    val policy: RequestPolicy by lazy {
        val operationName = getOperationName()
        RequestPolicyRegistry.getPolicy(operationName)
                ?: throw MissingPoliciesException("No request policies defined for {$operationName}")
    }

    fun isPolicyEnabled(): Boolean = policy.isAuthentication()

    fun isGraphQl(): Boolean = policy.type == RequestType.GRAPHQL
}
