/*
 * Lets a host show an error dialog on request.
 */
package passwordchange

interface ErrorDialogHost {
    fun showErrorDialog()
}
