/*
 * Holds the nullable text of a content card: title, heading parts, call-to-action label and URL,
 * disclaimer with its display flag, and styling values.
 */
package com.alrato.sdk.services.content.remote.model.contentcard

import com.alrato.sdk.services.content.remote.model.shared.RemoteContentTitle

class RemoteContentCardText(
    val title: RemoteContentTitle?,
    val headingHighlight: String?,
    val heading: String?,
    val subheading: String?,
    val callToActionText: String?,
    val callToActionURL: String?,
    val disclaimer: String?,
    val displayDisclaimer: Boolean?,
    val theme: String?,
    val backgroundColor: String?
)
