/*
 * Routes list and EPG clicks to LiveActivity actions, choosing the action by the integer kind
 * fixed when the callback is built. Kinds 0 to 3 expect an EpgEntity or EpgDate and drive the EPG
 * sidebar: details, a reminder toast, catchup playback and day switching. Kinds 4 to 11 and any
 * other value expect an XtreamStream and select it, open its EPG, or toggle it as a favourite.
 * Each branch casts obj without checking, so a kind paired with the wrong object type throws
 * ClassCastException. The catchup branch reads saved credentials, builds a timeshift URL,
 * refreshes the player overlay and then replaces whatever the player was playing.
 */
package app.livetv.callbacks

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import app.config.ServerUrls
import app.epg.EpgDate
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.data.local.EpgEntity
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One instance serves one kind of click, so each list or row type holds its own callback with its
 * own kind value.
 */
class LiveActionCallback(
        private val activity: LiveActivity,
        private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(obj: Any) {
        when (kind) {
            0 -> {
                // EPG Item Click - populate sidebar with details
                val epgItem = obj as EpgEntity
                // EPG timestamps are in seconds and Date wants milliseconds, hence the
                // multiplication by 1000; times use the device's default time zone.
                val sdf =
                        SimpleDateFormat("HH:mm", Locale.getDefault())
                val startTime = sdf.format(Date(epgItem.start_timestamp * 1000L))
                val stopTime = sdf.format(Date(epgItem.stop_timestamp * 1000L))
                activity.binding.epgSidebar.tvDetailTitle.text = epgItem.title
                // With a 14:00 start and a 15:30 stop the label reads "14:00h - 15:30h".
                activity.binding.epgSidebar.tvDetailTime.text = "${startTime}h - ${stopTime}h"
                // A null or empty description falls back to a fixed placeholder text.
                activity.binding.epgSidebar.tvDetailDesc.text =
                        epgItem.description?.takeIf { it.isNotEmpty() }
                                ?: "Sem descrição disponível"
            }
            1 -> {
                // EPG Reminder Click
                val epgItem = obj as EpgEntity
                Toast.makeText(
                                activity,
                                "Lembrete configurado para ${epgItem.title}",
                                Toast.LENGTH_SHORT
                        )
                        .show()
            }
            2 -> {
                // EPG Replay Click
                val epgItem = obj as EpgEntity
                // Without a current stream or a stream id there is nothing to replay, so the click
                // is dropped silently.
                val channel = activity.currentStream ?: return
                val streamId = channel.streamId ?: return

                val sharedPref =
                        activity.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
                val accountUsername = sharedPref.getString("username", null)
                val accountPassword = sharedPref.getString("password", null)
                val domainUrl = sharedPref.getString("serverUrl", null)

                // If any one of the three saved values is missing or empty, a toast is shown and
                // the method returns before the sidebar, overlay or player are touched.
                if (domainUrl.isNullOrEmpty() ||
                                accountUsername.isNullOrEmpty() ||
                                accountPassword.isNullOrEmpty()
                ) {
                    Toast.makeText(
                                    activity,
                                    "Credenciais não encontradas",
                                    Toast.LENGTH_SHORT
                            )
                            .show()
                    return
                }

                // Only one trailing slash is removed, so the '/' appended next does not create a
                // double slash.
                val baseUrl =
                        if (domainUrl.endsWith("/")) domainUrl.substring(0, domainUrl.length - 1) else domainUrl
                // Integer division truncates: a 3600-second programme gives 60 minutes, and a
                // 3599-second one gives 59.
                val durationMinutes =
                        ((epgItem.stop_timestamp - epgItem.start_timestamp) / 60).toInt()
                // The start time is formatted in the default time zone, so a 14:30 start gives a
                // time part of "14-30" after the date.
                val startFormatted =
                        SimpleDateFormat(
                                        "yyyy-MM-dd:HH-mm",
                                        Locale.getDefault()
                                )
                                .format(Date(epgItem.start_timestamp * 1000L))

                // The path is base/timeshift/username/password/minutes/start/streamId.ts, built
                // from the values checked and derived above.
                val catchupUrl =
                        buildString {
                            append(baseUrl)
                            append('/')
                            append("timeshift")
                            append('/')
                            append(accountUsername)
                            append('/')
                            append(accountPassword)
                            append('/')
                            append(durationMinutes)
                            append('/')
                            append(startFormatted)
                            append('/')
                            append(streamId)
                            append(".ts")
                        }

                activity.hideEpgSidebar()
                activity.revealControls()

                // Numbering comes from the channel's position in the full stream list: index 4
                // gives "005", and a channel not found gives -1, so it shows "000".
                val globalIndex =
                        activity.allStreams.indexOfFirst { it.streamId == channel.streamId }
                activity.binding.tvPlayerChannelName.text =
                        "${(globalIndex + 1).toString().padStart(3, '0')} ${channel.name}"
                // Clearing the view first stops an earlier logo request from landing in it after
                // the new one starts, and leaves the view blank while loading.
                Glide.with(activity).clear(activity.binding.ivPlayerChannelLogo)
                activity.binding.ivPlayerChannelLogo.setImageDrawable(null)
                val lowerName = activity.normalizeName(channel.name)
                // This URL joins the configured logo base, the activity's normalizeName result for
                // the channel name, and ".webp".
                val normalizedFallback =
                        ServerUrls.getLogoUrl(activity) + lowerName + ".webp"
                // These options are shared by both logo requests: a 120x90 target, RGB_565
                // decoding, full disk caching, no animation and a transparent placeholder and
                // error image.
                val playerFallback =
                        RequestOptions()
                                .override(120, 90)
                                .format(DecodeFormat.PREFER_RGB_565)
                                .skipMemoryCache(false)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .dontAnimate()
                                .placeholder(ColorDrawable(Color.TRANSPARENT))
                                .error(ColorDrawable(Color.TRANSPARENT))

                // This is null when the channel has no icon of its own.
                val streamIconRequest =
                        if (!channel.streamIcon.isNullOrEmpty()) {
                            Glide.with(activity)
                                    .load(
                                            GlideUrl(
                                                    channel.streamIcon,
                                                    LazyHeaders.Builder().build()
                                            )
                                    )
                                    .apply(playerFallback)
                        } else null

                val fallbackRequest =
                        Glide.with(activity)
                                .load(
                                        GlideUrl(
                                                normalizedFallback,
                                                LazyHeaders.Builder().build()
                                        )
                                )
                                .apply(playerFallback)

                (if (streamIconRequest != null)
                                fallbackRequest.error(streamIconRequest)
                        else fallbackRequest)
                        .into(activity.binding.ivPlayerChannelLogo)

                val dateFmt =
                        SimpleDateFormat(
                                "dd/MM/yyyy HH:mm",
                                Locale.getDefault()
                        )
                // The overlay clock shows the current wall-clock time, not the programme time.
                activity.binding.tvPlayerCurrentTime.text = dateFmt.format(Date())
                val fmt = SimpleDateFormat("HH:mm", Locale.getDefault())
                val st = Date(epgItem.start_timestamp * 1000L)
                val end = Date(epgItem.stop_timestamp * 1000L)
                activity.binding.tvPlayerStartTime.text = fmt.format(st)
                // This field receives the programme's stop time in HH:mm, not a length.
                activity.binding.tvPlayerDuration.text = fmt.format(end)
                // Progress restarts at 0 out of 100 for the new replay.
                activity.binding.playerProgressBar.progress = 0
                activity.binding.playerProgressBar.max = 100
                activity.binding.playerControlsOverlay.visibility = View.VISIBLE
                activity.binding.playerControlsOverlay.alpha = 1f
                // The hide timer is scheduled only after the overlay has been made fully visible,
                // so it starts from the shown state.
                activity.scheduleOverlayHide()

                Toast.makeText(
                                activity,
                                "Carregando: ${epgItem.title}",
                                Toast.LENGTH_SHORT
                        )
                        .show()

                val title = "${channel.name} - ${epgItem.title}"
                // The old item is stopped and cleared before the new one is set; if the player is
                // null every call is skipped, and any exception here is logged rather than thrown.
                try {
                    activity.player?.stop()
                    activity.player?.clearMediaItems()
                    val mediaItem =
                            MediaItem.Builder()
                                    .setUri(catchupUrl)
                                    .setMediaMetadata(
                                            MediaMetadata.Builder()
                                                    .setTitle(title)
                                                    .build()
                                    )
                                    .build()
                    activity.player?.setMediaItem(mediaItem)
                    activity.player?.prepare()
                    activity.player?.play()
                } catch (e: Exception) {
                    Log.e("LiveActivity", "Erro ao iniciar Catchup: ", e)
                }
            }
            3 -> {
                // EPG Day Clicked
                val epgDay = obj as EpgDate
                // Switching day rebuilds the sidebar for the chosen date.
                activity.updateEpgSidebar(epgDay.date)
            }
            4 -> {
                val channel = obj as XtreamStream
                activity.selectStream(channel)
            }
            5 -> {
                val channel = obj as XtreamStream
                activity.showEpgSidebar(channel)
            }
            6 -> {
                val channel = obj as XtreamStream
                activity.toggleFavorite(channel)
                // After the favourite toggle, the current search is applied again so the filtered
                // list shows the new favourite state.
                activity.filterSearch(activity.searchQuery.toString())
            }
            7 -> {
                val channel = obj as XtreamStream
                activity.selectStream(channel)
            }
            8 -> {
                val channel = obj as XtreamStream
                activity.showEpgSidebar(channel)
            }
            9 -> {
                val channel = obj as XtreamStream
                activity.toggleFavorite(channel)
                // Here the favourites list is rebuilt instead, so a channel that is no longer a
                // favourite leaves that list.
                activity.refreshFavoritesList()
            }
            10 -> {
                val channel = obj as XtreamStream
                activity.selectStream(channel)
            }
            11 -> {
                val channel = obj as XtreamStream
                activity.showEpgSidebar(channel)
            }
            else -> {
                // Every kind not matched above, including negatives, ends here and only toggles
                // the favourite.
                val channel = obj as XtreamStream
                activity.toggleFavorite(channel)
            }
        }
    }
}
