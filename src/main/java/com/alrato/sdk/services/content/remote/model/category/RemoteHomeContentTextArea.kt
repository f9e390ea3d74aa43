/*
 * Holds the title of a home content text area.
 */
package com.alrato.sdk.services.content.remote.model.category

import com.alrato.sdk.services.content.remote.model.shared.RemoteHomeContentTitle

data class RemoteHomeContentTextArea(
    val title: RemoteHomeContentTitle
)
