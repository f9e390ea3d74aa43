/*
 * Wraps the analytics label for a trolley note action, built only from a Choice: first means add,
 * second delete, third edit.
 */
package trolley.note

import app.choice.Choice

@JvmInline
value class TrolleyNoteActions private constructor(val value: String) {

    constructor(noteAction: Choice) : this(
        when (noteAction) {
            is Choice.FirstChoice -> "Add Trolley Note"
            is Choice.ThirdChoice -> "Edit Trolley Note"
            is Choice.SecondChoice -> "Delete Trolley Note"
        }
    )

}
