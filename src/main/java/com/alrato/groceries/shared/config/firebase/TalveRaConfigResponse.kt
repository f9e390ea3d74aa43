/*
 * Wraps the Android TalveRaConfig, which defaults to a disabled config.
 */
package com.alrato.groceries.shared.config.firebase

import androidx.annotation.Keep

@Keep
data class TalveRaConfigResponse(
    val android: TalveRaConfig = TalveRaConfig()
)
