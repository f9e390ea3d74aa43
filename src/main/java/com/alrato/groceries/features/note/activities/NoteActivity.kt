/*
 * Shows one NoteFragment under a toolbar with a close icon, and builds that fragment from three
 * intent extras. onCreate applies a theme style, calls super, sets the binding root as the content
 * view, sets up the toolbar, and adds the fragment only on first creation. The toolbar's
 * navigation click and the fragment's saved callback both go through onCloseRequested, which
 * finishes the activity with a transition.
 */
package com.alrato.groceries.features.note.activities

import android.os.Bundle
import android.view.View
import app.databinding.NoteActivityBinding
import app.navigation.ActivityFinisher
import app.notes.NoteFragment
import app.notes.NoteFragmentActivityView
import app.snackbar.helpers.getDrawableCompat
import com.alrato.groceries.R

class NoteActivity : NoteActivityBase<NoteActivityBinding>(), NoteFragmentActivityView {

    companion object {
        private const val INTERNAL_ID_EXTRA = "INTERNAL_ID_EXTRA"
        private const val LINE_NUMBER_EXTRA = "LINE_NUMBER_EXTRA"
        private const val PRODUCT_NOTE_TO_SHOPPER_EXTRA = "PRODUCT_NOTE_TO_SHOPPER_EXTRA"
    }

    private fun setUpToolbar() {
        with (binding.toolbar) {
            titleView.text = getString(R.string.note_title)
            toolbar.setNavigationIcon(this@NoteActivity.getDrawableCompat(R.drawable.ic_close))
            toolbar.setNavigationOnClickListener(this@NoteActivity::onNavigationClick)
        }
    }

    private fun onNavigationClick(view: View) {
        onCloseRequested()
    }

    private fun addNoteFragment() {
        val transaction = supportFragmentManager.beginTransaction()

        val containerId = binding.noteContainer.id

        // Missing extras fall back to 0L and empty strings, so the fragment always gets non-null
        // values.
        val noteFragment = NoteFragment.newInstance(
            internalId =  intent.getLongExtra(INTERNAL_ID_EXTRA, 0L),
            lineNumber = intent.getStringExtra(LINE_NUMBER_EXTRA) ?: "",
            noteToShopper = intent.getStringExtra(PRODUCT_NOTE_TO_SHOPPER_EXTRA) ?: ""
        )

        transaction.add(containerId, noteFragment)
        transaction.commit()
    }

    /**
     * Saving a note closes the screen in the same way as tapping the close icon.
     */
    override fun onNoteSaved() = onCloseRequested()

    fun onCloseRequested() {
        ActivityFinisher(this@NoteActivity).finishWithTransition()
    }

    override fun inflateBinding() = NoteActivityBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is applied before super.onCreate and setContentView, so it is already part of
        // the theme when the layout is inflated.
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpToolbar()
        // On recreation the fragment manager restores the existing fragment, and adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            addNoteFragment()
        }
    }
    override val screenName = "NoteActivity"

}
