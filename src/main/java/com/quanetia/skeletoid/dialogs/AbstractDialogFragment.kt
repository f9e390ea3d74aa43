package com.quanetia.skeletoid.dialogs

import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * Base of dialogs that report how they were closed to a [DialogFragmentHandler], under the request
 * code they were shown with.
 */
abstract class AbstractDialogFragment : DialogFragment() {

    /**
     * How a dialog was closed.
     */
    enum class DialogState {
        DISMISSED,
        CANCELED
    }

    /**
     * Implemented by the fragment or activity that receives a dialog's result.
     */
    interface DialogFragmentHandler {
        fun onDialogResult(requestCode: Int, stateCode: DialogState, parameters: Bundle?)
    }
}
