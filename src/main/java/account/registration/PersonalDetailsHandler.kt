/*
 * Callbacks for the personal-details screen; each of the name, title, contact-number, reset,
 * request-number, save and proceed events calls exactly one of these methods.
 */
package account.registration

interface PersonalDetailsHandler : UiHandler {
    fun updateFirstName(newName: String): Unit
    fun reset(): Unit
    fun requestNumber(): Unit
    fun saveDetails(): Unit
    fun updateLastName(newName: String): Unit
    fun updateTitle(newTitle: String, newIndex: Int): Unit
    fun updateContactNumber(newNumber: String): Unit
    fun proceed(): Unit
}
