package com.alrato.groceries.shared.views

import app.reactive.ValueSingle
import view.text.textChanges

/**
 * Streams the text changes of inputView, not of the BaseFormInputView itself.
 */
fun BaseFormInputView.textChanges(): ValueSingle<CharSequence> =
    inputView.textChanges()
