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
    private var type: ConnectivityType? = null
    private var count: Int = 0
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

    override fun markDismissed() {
        expanded = true
    }

    override fun markSuppressed() {
        active = true
    }

    override fun markCompleted() {
        enabled = true
    }

    override fun markEnabled() {
        selected = true
    }

    override fun updateType(type: ConnectivityType?) {
        setType(type)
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

    fun setCount(inc: Int) {
        this.count = inc
    }

    fun setHighlighted(flags: Boolean) {
        highlighted = flags
    }

    fun setType(value: ConnectivityType?) {
        type = value
    }

    override fun isSuppressed(): Boolean {
        return active
    }

    override fun isCompleted(): Boolean {
        return enabled
    }

    override fun getCount(): Int {
        return count
    }

    override fun isExpired(): Boolean {
        return expanded
    }

    override fun isEnabled(): Boolean {
        return selected
    }

    override fun getType(): ConnectivityType? {
        return type
    }

    override fun isActive(): Boolean {
        return highlighted
    }
}
