/*
 * Casts both refs' current elements to lists and hands them, with the activity, to
 * ChannelManager.syncData. A null or non-list element makes the cast throw.
 */
package app.livetv.callbacks

import com.mm.droid.livetv.btvapk.data.ChannelManager
import com.mm.droid.livetv.btvapk.ui.SplashActivity
import kotlin.jvm.internal.Ref

/** Hands both loaded lists to [ChannelManager.syncData]. */
@Suppress("UNCHECKED_CAST")
suspend fun SplashActivity.syncChannels(channelsRef: Ref.ObjectRef<Any?>, guideRef: Ref.ObjectRef<Any?>) {
    ChannelManager.syncData(
        this,
        channelsRef.element as List<Nothing>,
        guideRef.element as List<Nothing>
    )
}
