/*
 * Holds an optional list of text nodes for FAQs, null by default.
 */
package com.alrato.sdk.services.content.remote.model

import com.alrato.sdk.services.content.remote.model.text.RemoteTextContentNode

internal data class RemoteValtaViaFaqsLocations(
    val faqs: List<RemoteTextContentNode>? = null,
)
