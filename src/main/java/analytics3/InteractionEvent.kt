package analytics3

import analytics4.ClickInteractionEvent

/**
 * Generic interaction event with a configurable classification.
 *
 * @param classification the string that represents this interaction
 * @param action the action type, defaults to "click_interaction".
 */
class InteractionEvent(
    classification: String,
    action: String = "click_interaction",
) : ClickInteractionEvent(
        classification = classification,
        action = action,
    )
