/*
 * Keeps the scrolled flag as one Boolean entry in the injected key-value store; reads fall back to
 * false when the store gives null.
 */
package app.conflicts.cache

import app.preferences.KeyValueStore

class HomeCategoriesScrollStateImpl(private val eventsPerSessionStore: KeyValueStore) :
    HomeCategoriesScrollState {
    override fun isHomeCategoriesScrolled(): Boolean {
        return eventsPerSessionStore.get(
            KEY_HOMEPAGE_SCROLLED_ONCE_THIS_SESSION,
            false,
            Boolean::class,
        ) ?: false
    }

    override fun markHomeCategoriesScrolled() {
        eventsPerSessionStore.put(key = KEY_HOMEPAGE_SCROLLED_ONCE_THIS_SESSION, value = true)
    }

    /**
     * Delegates to the store's clear, which takes no key, so it is not limited to this flag.
     */
    override fun clear() = eventsPerSessionStore.clear()

    companion object {
        private const val KEY_HOMEPAGE_SCROLLED_ONCE_THIS_SESSION = "home_categories_scrolled_key"
    }
}
