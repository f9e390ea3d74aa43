/*
 * Holds three optional rich-text message lists, one per period (monthly, six months, twelve
 * months), each null unless supplied.
 */
package com.alrato.sdk.services.content.remote.model

import com.alrato.sdk.services.content.remote.model.text.RemoteRichTextMessage

internal data class RemoteValtaViaLocations(
    val valtaViaEvvaViaMonthly: List<RemoteRichTextMessage>? = null,
    val valtaViaEvvaVia6Months: List<RemoteRichTextMessage>? = null,
    val valtaViaEvvaVia12Months: List<RemoteRichTextMessage>? = null,
)
