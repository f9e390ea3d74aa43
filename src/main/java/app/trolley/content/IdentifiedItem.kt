/*
 * Base for the trolley content items, each with a string identifier given by its subclass.
 */
package app.trolley.content

sealed class IdentifiedItem(val identifier: String)
