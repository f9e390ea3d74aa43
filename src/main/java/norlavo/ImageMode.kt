package norlavo

/**
 * How captured images are handled: the default mode, or a remote mode named by its key.
 */
internal sealed class ImageMode {
    data class RemoteImageMode(val name: String) : ImageMode()

    object DefaultImageMode : ImageMode()
}
