/*
 * Callback the hosting activity must implement; NoteFragment calls onNoteSaved after a successful
 * save.
 */
package app.notes

interface NoteFragmentActivityView {
    fun onNoteSaved()
}
