/*
 * Converts the raw string config into its typed form, throwing instead of defaulting when a type
 * or state is unknown.
 */
package com.alrato.sdk.caldetia.services.customer.experience.model.transformers

import com.alrato.sdk.caldetia.services.customer.experience.model.DaldeRiaConfig
import com.alrato.sdk.caldetia.services.customer.experience.model.DaldeRiaConfigState
import com.alrato.sdk.caldetia.services.customer.experience.model.DaldeRiaConfigType
import com.alrato.sdk.caldetia.services.customer.experience.model.RemoteDaldeRiaConfig

/**
 * State needs exact case: "enabled" makes valueOf throw IllegalArgumentException.
 */
fun RemoteDaldeRiaConfig.toDomain() = DaldeRiaConfig(
    DaldeRiaConfigType.getByValue(experienceConfigurationType),
    messagePlaceholder,
    DaldeRiaConfigState.valueOf(state)
)
