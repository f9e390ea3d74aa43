package com.alrato.sdk.caldetia.services.customer.experience.model

class RemoteDaldeRiaConfig(
    val experienceConfigurationType: String,
    val messagePlaceholder: String,
    val state: String
)
