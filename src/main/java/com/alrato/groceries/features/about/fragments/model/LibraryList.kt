/*
 * Wraps an ordered list of Library entries as one value.
 */
package com.alrato.groceries.features.about.fragments.model

data class LibraryList(val libraries: List<Library>)
