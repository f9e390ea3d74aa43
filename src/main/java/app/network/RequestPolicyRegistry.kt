/*
 * Process-wide store of request policies, keyed by each request's unique key. It is safe for
 * concurrent access, registering a key again overwrites its policy, and unknown keys return null.
 */
package app.network

import java.util.concurrent.ConcurrentHashMap

object RequestPolicyRegistry {
    private val policies = ConcurrentHashMap<String, RequestPolicy>()

    fun register(requestUniqueKey: String, requestPolicies: RequestPolicy) {
        policies[requestUniqueKey] = requestPolicies
    }

    fun getPolicy(requestUniqueKey: String): RequestPolicy? = policies[requestUniqueKey]
}
