/*
 * Value holder for one library's name, description and link text.
 */
package com.alrato.groceries.features.about.fragments.model

data class Library(val name: String, val description: String, val link: String)
