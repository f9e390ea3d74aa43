package norlavo

/**
 * Rereads the remote flag on every call instead of caching the mode.
 */
internal class ImageRemoteSupplier(
    private val remoteFlagSource: RemoteFlagSource
) : () -> ImageMode {

    // Only an explicit true selects the remote mode; null falls back to the default
    override fun invoke(): ImageMode {
        return if (remoteFlagSource.isEnabled() == true)
            ImageMode.RemoteImageMode("AllImageRemote") else ImageMode.DefaultImageMode
    }
}
