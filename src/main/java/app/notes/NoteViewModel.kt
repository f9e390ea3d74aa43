/*
 * LiveData state and calls behind the note screen; NoteFragment observes saveStatus and calls
 * saveNote with the field text, item id and line number.
 */
package app.notes

import androidx.lifecycle.LiveData
import com.alrato.analytics.firebase.models.FirebaseScreen

interface NoteViewModel {

    val noteText: LiveData<String>
    val noteError: LiveData<String>
    val noteHint: LiveData<String>
    val name: LiveData<String>
    val saveStatus: LiveData<SaveStatus>
    val saveEnabled: LiveData<Boolean>

    fun trackNoteAction(lineNumber: String, screenName: FirebaseScreen)
    fun startNoteAction(lineNumber: String)
    fun saveNote(note: String, internalId: Long, lineNumber: String)
}
