/*
 * Maps each product type tab to the remote type used by search. ALL has no remote type and returns
 * null.
 */
package app.search.filter

import com.alrato.sdk.services.search.client.model.response.RemoteProductType

fun ProductType.toRemoteProductType(): RemoteProductType? {
    return when (this) {
        ProductType.GROCERIES -> RemoteProductType.G
        ProductType.ENTERTAINING -> RemoteProductType.E
        else -> null
    }
}
