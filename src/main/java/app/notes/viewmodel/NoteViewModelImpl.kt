/*
 * Holds the note screen's state in LiveData and ties each save to its result through a token.
 * saveNote sends the note with the token. The collector started in init turns any trolley update
 * that carries this token into SUCCESS or FAIL.
 */
package app.notes.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notes.NoteViewModel
import app.notes.SaveStatus
import app.service.TrolleyRepository
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.sdk.services.trolley.model.UpdateResponse
import kotlinx.coroutines.launch

/**
 * The note screen's view model: it saves the trolley line's note to shopper through the trolley
 * repository and reports the result of that update.
 */
class NoteViewModelImpl(
    private val trolleyRepository: TrolleyRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel(), NoteViewModel {

    // Sent with the note update so that only this screen's update results are handled
    private val token = (-1318782370).toString()

    /**
     * Starts from the note passed in the saved state under note_to_shopper, or empty text when
     * none was passed.
     */
    override val noteText: LiveData<String> = MutableLiveData(savedStateHandle.get<String>("note_to_shopper").orEmpty())
    override val noteError: LiveData<String> = MutableLiveData()
    override val noteHint: LiveData<String> = MutableLiveData()
    override val name: LiveData<String> = MutableLiveData()

    private val status = MutableLiveData<SaveStatus>()
    override val saveStatus: LiveData<SaveStatus> = status
    override val saveEnabled: LiveData<Boolean> = MutableLiveData(true)

    init {
        viewModelScope.launch {
            // The first part of each update is ignored. An update whose tokens lack this token
            // belongs to some other save and is skipped.
            trolleyRepository.observeTrolleyUpdates().collect { (_, response) ->
                if (token in response.tokens) {
                    status.postValue(if (response is UpdateResponse.Success) SaveStatus.SUCCESS else SaveStatus.FAIL)
                }
            }
        }
    }

    override fun trackNoteAction(lineNumber: String, screenName: FirebaseScreen) = Unit

    override fun startNoteAction(lineNumber: String) = Unit

    override fun saveNote(note: String, internalId: Long, lineNumber: String) {
        // Success comes only through the collector in init, and the error callback reports a
        // request that fails outright. When the repository returns null, nothing is subscribed and
        // no status is posted.
        trolleyRepository.updateNoteToShopper(internalId, note, token)
            ?.subscribe({}, { status.postValue(SaveStatus.FAIL) })
    }
}
