/*
 * Defines a closed set of three singleton choice values.
 */
package app.choice

sealed interface Choice {
        object FirstChoice: Choice

        object SecondChoice: Choice

        object ThirdChoice: Choice

        }
