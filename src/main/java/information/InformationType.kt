/*
 * Lists the four kinds of information message: success, information, warning and error.
 */
package information

enum class InformationType {
    SUCCESS,
    INFORMATION,
    WARNING,
    ERROR,
}
