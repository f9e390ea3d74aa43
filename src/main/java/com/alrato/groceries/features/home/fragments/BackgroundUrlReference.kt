/*
 * Exposes HomeActions.getBackgroundUrl as a suspending function of subtype and height.
 */
package com.alrato.groceries.features.home.fragments

internal class BackgroundUrlReference(private val receiver: HomeActions) : suspend (Int, Int) -> String? {

    suspend fun loadBackgroundUrl(subType: Int, height: Int): String? =
        receiver.getBackgroundUrl(subType, height)

    /**
     * A null result is returned to the caller as it is.
     */
    override suspend fun invoke(subType: Int, height: Int): String? =
        loadBackgroundUrl(subType, height)
}
