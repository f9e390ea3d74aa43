/*
 * Chooses which title, button labels, option buttons and listeners the personalised-message bottom
 * sheet sets up.
 */
package com.alrato.groceries.features.personalisedmessage

enum class MessageMode {
    ADD,
    ADD_TO_TROLLEY,
    EDIT,
}
