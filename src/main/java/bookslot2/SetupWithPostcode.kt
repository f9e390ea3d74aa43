/*
 * Postcode outcome whose dispatch passes the stored title and postcode unchanged to
 * onPostcodeEntered.
 */
package bookslot2

data class SetupWithPostcode(
    private val postcodeTitle: Int,
    private val postcode: String
) : SetupState() {
    override fun dispatch(listener: SetupListener) = listener.onPostcodeEntered(postcodeTitle, postcode)
}
