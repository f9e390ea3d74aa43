/*
 * Maps a tick state to the label text "Ticked" or "Unticked".
 */
package analytics2

@JvmInline
value class TickLabel private constructor(val value: String) {
    constructor(isTicked: Boolean) : this(if (isTicked) "Ticked" else "Unticked")
}
