/*
 * Holds the creation extras given to a view-model component, remembers whether any were supplied,
 * and lets them be cleared or replaced.
 */
package app.hilt.component;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelStateHolder {
    private SavedStateHandle stateStore;
    private CreationExtras savedStateBundle;
    private final boolean hasNoSavedState;

    ViewModelStateHolder(CreationExtras extras) {
        hasNoSavedState = extras == null;
        this.savedStateBundle = extras;
    }

    public void clearSavedState() {
        savedStateBundle = null;
    }

    public boolean isCleared() {
        // Reports true only when both fields are null, so a holder built with null extras starts
        // out cleared.
        return stateStore == null && savedStateBundle == null;
    }

    public void restoreSavedState(CreationExtras extras) {
        // Once a state store is present, replacement extras are ignored.
        if (stateStore != null) {
            return;
        }
        savedStateBundle = extras;
    }
}
