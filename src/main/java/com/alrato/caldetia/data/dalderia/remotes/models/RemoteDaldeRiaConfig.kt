package com.alrato.caldetia.data.dalderia.remotes.models

/**
 * Type and state arrive as plain strings; DaldeRiaConfig holds them as enums.
 */
class RemoteDaldeRiaConfig(
    val experienceConfigurationType: String,
    val messagePlaceholder: String,
    val state: String
)
