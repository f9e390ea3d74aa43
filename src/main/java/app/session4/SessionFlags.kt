package app.session4

import network2.ConnectivityType

/**
 * Mutable in-memory holder. Each mark call only sets its flag to true; the set methods can also
 * clear it.
 */
class SessionFlags : SessionPropertiesEditor {

    private var active: Boolean = false
    private var enabled: Boolean = false
    private var selected: Boolean = false
    private var expanded: Boolean = false
    override lateinit var type: ConnectivityType
    override var count: Int = 0
    private var highlighted: Boolean = false

    /**
     * Adds inc with no bound, so a negative inc lowers the count and Int overflow wraps.
     */
    override fun increment(inc: Int) {
        count += inc
    }

    override fun markShown() {
        highlighted = true
    }

    /**
     * Sets the flag isCompleted reports: cache.clear.CacheClearer tracks its event only until this
     * is called.
     */
    override fun markDismissed() {
        enabled = true
    }

    /**
     * Sets the flag isEnabled reports: HomeScreenEventHandler sends its viewed event only until this
     * is called.
     */
    override fun reset() {
        selected = true
    }

    override fun resetCount() {
        count = 0
    }

    /**
     * Clears every flag and the count; the connectivity type is kept.
     */
    override fun clearAll() {
        active = false
        enabled = false
        selected = false
        expanded = false
        highlighted = false
        count = 0
    }

    fun markSuppressed() {
        active = true
    }

    fun markCompleted() {
        enabled = true
    }

    fun markEnabled() {
        selected = true
    }

    fun updateType(type: ConnectivityType) {
        this.type = type
    }

    /**
     * Writes the field that isCompleted reports and markCompleted sets.
     */
    fun setSelected(flag: Boolean) {
        enabled = flag
    }

    fun setActive(flag: Boolean) {
        active = flag
    }

    /**
     * Writes the field that isEnabled reports and markEnabled sets.
     */
    fun setEnabled(flag: Boolean) {
        selected = flag
    }

    fun setExpanded(flags: Boolean) {
        this.expanded = flags
    }

    fun setHighlighted(flags: Boolean) {
        highlighted = flags
    }

    override val isSuppressed: Boolean
        get() = active

    override val isCompleted: Boolean
        get() = enabled

    override val isExpired: Boolean
        get() = expanded

    override val isEnabled: Boolean
        get() = selected

    override val isActive: Boolean
        get() = highlighted
}
