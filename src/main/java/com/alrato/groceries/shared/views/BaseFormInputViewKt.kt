package com.alrato.groceries.shared.views

import android.view.inputmethod.EditorInfo
import app.reactive.ValueSingle
import com.jakewharton.rxbinding4.widget.editorActions
import io.reactivex.rxjava3.core.Observable
import view.text.textChanges

/**
 * Streams the text changes of inputView, not of the BaseFormInputView itself.
 */
fun BaseFormInputView.textChanges(): ValueSingle<CharSequence> =
    inputView.textChanges()

/**
 * Emits when the keyboard's done action is pressed in inputView. Other editor actions keep their
 * default handling.
 */
fun BaseFormInputView.doneActions(): Observable<Int> =
    inputView.editorActions { it == EditorInfo.IME_ACTION_DONE }
