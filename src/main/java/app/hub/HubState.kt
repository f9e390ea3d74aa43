/*
 * Closed hierarchy of hub states, with NullHubState as the only variant declared here.
 */
package app.hub

sealed interface HubState {

    object NullHubState : HubState
}
