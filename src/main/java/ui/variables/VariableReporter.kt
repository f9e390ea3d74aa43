package ui.variables

import T5.i_2

class VariableReporter {

    /**
     * Passes key and value through unchanged, key first.
     */
    fun report(variable: KeyValueParam) {
        i_2.p(variable.key, variable.value)
    }
}
