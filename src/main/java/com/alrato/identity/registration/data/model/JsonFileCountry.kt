/*
 * Plain holder for one country entry: a value, a display label and whether it is featured.
 */
package com.alrato.identity.registration.data.model

class JsonFileCountry (
    val value: String,
    val label: String,
    val isFeatured: Boolean
)
