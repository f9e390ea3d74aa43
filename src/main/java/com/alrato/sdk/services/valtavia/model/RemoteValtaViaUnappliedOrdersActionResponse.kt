/*
 * Pairs a title with a link; both are non-null strings in every instance.
 */
package com.alrato.sdk.services.valtavia.model

data class RemoteValtaViaUnappliedOrdersActionResponse(
    val title: String,
    val link: String,
)
