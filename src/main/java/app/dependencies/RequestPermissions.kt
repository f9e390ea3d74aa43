/*
 * Gives implementers a default method that records request policies under a request name in a
 * shared registry.
 */
package app.dependencies

import app.network.RequestPolicy
import app.network.RequestPolicyRegistry

interface RequestPermissions {
    fun addRequestPermissions(requestName: String, policies: RequestPolicy = RequestPolicy()) {
        RequestPolicyRegistry.register(requestName, policies)
    }
}
