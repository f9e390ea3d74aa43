/*
 * Wraps the config under the android property, defaulting to disabled with no branch ids.
 */
package com.alrato.commons.config.firebase

import androidx.annotation.Keep

@Keep
data class CaldeTiaTalveRaConfigResponse(
    val android: CaldeTiaTalveRaConfig = CaldeTiaTalveRaConfig()
)
