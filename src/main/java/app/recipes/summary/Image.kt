/*
 * Pairs a nullable url with nullable alternative text for one image.
 */
package app.recipes.summary

data class Image(val url: String?, val alternativeText: String?)
