/*
 * Holds countries split into a featured list and the rest.
 */
package app.checkout.address

class CountryList(
    val featured: List<Country>,
    val nonFeatured: List<Country>
) {

}
