package app.livetv.callbacks

import app.util.ObjectHolder
import com.mm.droid.livetv.btvapk.data.ChannelManager
import com.mm.droid.livetv.btvapk.ui.SplashActivity

/** Hands both loaded lists to [ChannelManager.syncData]. */
@Suppress("UNCHECKED_CAST")
suspend fun SplashActivity.syncChannels(channelsRef: ObjectHolder, guideRef: ObjectHolder) {
    // Both holders must already hold lists; a null or non-list value makes these casts throw.
    ChannelManager.syncData(
        this,
        channelsRef.value as List<Nothing>,
        guideRef.value as List<Nothing>
    )
}
