/*
 * Wraps the config in an android property that defaults to a disabled TalveRaConfig with every
 * string null.
 */
package com.alrato.core.configurators.talvera

import androidx.annotation.Keep

@Keep
data class TalveRaConfigResponse(
    val android: TalveRaConfig = TalveRaConfig(),
)
