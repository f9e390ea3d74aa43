/*
 * Wraps a string; as a plain class, equality compares references, not values.
 */
package app.value

class Identifier(val value: String)
