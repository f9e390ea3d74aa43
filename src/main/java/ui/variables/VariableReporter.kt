package ui.variables

import com.contentsquare.android.Contentsquare as i_2

class VariableReporter {

    /**
     * Passes key and value through unchanged, key first.
     */
    fun report(variable: KeyValueParam) {
        i_2.addDynamicVar(variable.key, variable.value)
    }
}
