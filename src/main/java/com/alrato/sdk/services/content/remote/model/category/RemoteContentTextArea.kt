/*
 * Wraps the title shown in a content category's text area.
 */
package com.alrato.sdk.services.content.remote.model.category

import com.alrato.sdk.services.content.remote.model.shared.RemoteContentTitle

data class RemoteContentTextArea(
    val title: RemoteContentTitle
)
