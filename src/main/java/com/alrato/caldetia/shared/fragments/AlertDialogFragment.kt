/*
 * Builds an AppCompat alert dialog entirely from constructor arguments. Title, message and button
 * texts are StringContent values resolved against the fragment's resources when the dialog is
 * created, and the listeners are attached to the buttons as given. None of these settings is
 * stored in fragment arguments or saved state.
 */
package com.alrato.caldetia.shared.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import app.resources6.StringResources

import com.alrato.ui.utils.StringContent

class AlertDialogFragment(
    private val title: StringContent = StringContent.Text(""),
    private val message: StringContent = StringContent.Text(""),
    private val positiveButtonText: StringContent = StringContent.Resources(StringResources.ok_button),
    private val positiveOnClickListener: DialogInterface.OnClickListener? = null,
    private val negativeButtonText: StringContent? = null,
    private val negativeOnClickListener: DialogInterface.OnClickListener? = null,
    private val isCancellable: Boolean = true
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment manager restores the dialog through the no-argument constructor, without
        // its texts and listeners, so a restored dialog dismisses itself.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // DialogFragment applies its own flag to the dialog it shows, so back presses and outside
        // taps follow isCancellable. The builder call further down sets the same value on the
        // built dialog.
        isCancelable = isCancellable
        val context = requireContext()
        return AlertDialog.Builder(context).apply {
            setTitle(title.resolve(resources))
            setMessage(message.resolve(resources))
            setPositiveButton(
                positiveButtonText.resolve(resources),
                positiveOnClickListener
            )
            // The negative button is added only when its text is given. With a null listener,
            // either button still just dismisses the dialog.
            if (negativeButtonText != null) {
                setNegativeButton(negativeButtonText.resolve(resources), negativeOnClickListener)
            }
            setCancelable(isCancellable)
        }.create()
    }

}
