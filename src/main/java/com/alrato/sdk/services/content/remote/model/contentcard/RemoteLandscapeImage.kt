/*
 * Wraps the dynamic image set that RemoteContentCardImage reads its highQuality100 URL from.
 */
package com.alrato.sdk.services.content.remote.model.contentcard

import com.alrato.sdk.services.content.remote.model.shared.RemoteContentDynamicImages

class RemoteLandscapeImage(
    val dynamicImages: RemoteContentDynamicImages?
)
