/*
 * Callback interface that delivers a chosen description string to its implementer.
 */
package app.feedback

public interface DescriptionListener {
    fun onDescriptionSelected(description: String)
}
