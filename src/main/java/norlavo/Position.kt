/*
 * Immutable value types in which a Position wraps a Spec that pairs a ref string with integer
 * coordinates.
 */
package norlavo

data class Position(val id: Spec) {
    data class Spec(val ref: String, val densityCoordinates: Coordinates)

    data class Coordinates(val x: Int, val y: Int)
}
