/*
 * A search term is either a latitude and longitude or free text.
 */
package app.device

sealed class AddressSearchTerm {
    data class Coordinates(val latitude: Double, val longitude: Double) : AddressSearchTerm()
    data class LocationOrPostcode(val location: String) : AddressSearchTerm()
}
