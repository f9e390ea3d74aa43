/*
 * Result of a save: NoteFragment treats SUCCESS as done and any other value as a failure.
 */
package app.notes

enum class SaveStatus {
    SUCCESS, FAIL
}
