/*
 * Creates event builders from a numeric event type. Each builder gets the device model, OS
 * version, manufacturer and connection type, plus the session and screen numbers. A screen name is
 * added only when one is given. The companion's createBuilder reads that name from lastEvent, so a
 * screen view must be stored there first for the name to appear.
 */
package norlavo

import config.ConfigurationInfo
import device.DeviceInfo
import event.Event
import event.Event.EventBuilder
import session.SessionInfo

internal class EventsBuildersFactory(
    val deviceInfo: DeviceInfo,
    val session: SessionInfo,
    val configuration: ConfigurationInfo,
) {
    var lastEvent: ScreenViewState? = null
        set(value) {
            field = value
        }

    @Suppress("UNCHECKED_CAST")
    fun <T : EventBuilder<out Event>> builderFor(
        eventType: Int,
        screenId: String?,
    ): T {
        // Unlisted numbers, such as 3 or 7, fall through to EventBuilderDefault instead of
        // failing.
        val builder: EventBuilder<out Event> = when (eventType) {
            -2 -> EventBuilderM2()
            0 -> EventBuilder0()
            1 -> EventBuilder1()
            2 -> EventBuilder2()
            4 -> EventBuilder4()
            5 -> EventBuilder5()
            6 -> EventBuilder6()
            8 -> EventBuilder8()
            9 -> EventBuilder9()
            10 -> EventBuilder10()
            16 -> EventBuilder16()
            18 -> EventBuilder18()
            19 -> EventBuilder19()
            21 -> EventBuilder21()
            22 -> EventBuilder22()
            23 -> EventBuilder23()
            24 -> EventBuilder24()
            25 -> EventBuilder25()
            26 -> EventBuilder26()
            28 -> EventBuilder28()
            29 -> EventBuilder29()
            30 -> EventBuilder30()
            else -> EventBuilderDefault()
        }
        // T must match the builder that eventType selects. The cast here is unchecked, so a
        // mismatch only fails where the caller uses the result.
        return builder
            .deviceModel(deviceInfo.deviceModel())
            .osVersion(deviceInfo.osVersion())
            .manufacturer(deviceInfo.manufacturer())
            .connectionType(deviceInfo.connectionType(deviceInfo.networkState()))
            .sessionNumber(session.sessionNumber())
            .screenNumber(session.screenNumber())
            .apply {
                // A null or empty id leaves the screen name unset, so createBuilder adds none
                // while lastEvent is null.
                if (!screenId.isNullOrEmpty()) {
                    screenName(screenId)
                }
            } as T
    }

    companion object {
        @JvmStatic
        fun createBuilder(
            factory: EventsBuildersFactory,
            eventType: Int,
        ): EventBuilder<out Event> =
            factory.builderFor(eventType, factory.lastEvent?.screenName)
    }
}
