/*
 * Binds a list of banner URLs to rows that show either a muted, looping video or a disk-cached
 * image, chosen per row by whether the URL ends in .mp4. Each holder owns at most one player.
 * Binding creates it, attaching to the window plays it, detaching pauses it, and recycling
 * releases it. A row therefore plays video only while it is attached, and no player outlives its
 * holder.
 */
package app.livetv.callbacks

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mm.droid.livetv.btvapk.databinding.ItemBannerBinding

class BannerAdapter(val banners: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Releasing the player and clearing the view's reference stops a reused holder from
        // carrying a stale player into its next bind.
        val h = holder as BannerViewHolder
        h.player?.release()
        h.player = null
        h.binding.vvBanner.player = null
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val h = holder as BannerViewHolder
        h.player?.play()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val h = holder as BannerViewHolder
        h.player?.pause()
    }

    override fun getItemCount() = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as BannerViewHolder
        val url = banners[position]

        // Only the suffix is checked, ignoring case. So "a.MP4" plays as video, while "a.mp4?x=1"
        // takes the image branch.
        if (url.endsWith(".mp4", ignoreCase = true)) {
            // É um vídeo — mostra PlayerView e esconde ImageView
            h.binding.ivBanner.visibility = View.GONE
            h.binding.vvBanner.visibility = View.VISIBLE

            // Every video bind builds a new player, so any earlier one has to be released first or
            // it would keep running unattached.
            h.player?.release()
            h.player = ExoPlayer.Builder(h.itemView.context).build().apply {
                repeatMode = Player.REPEAT_MODE_ALL
                volume = 0f
            }
            h.binding.vvBanner.player = h.player
            h.player?.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            h.player?.prepare()
            h.player?.playWhenReady = true

        } else {
            // É imagem — mostra ImageView e esconde PlayerView
            h.binding.vvBanner.visibility = View.GONE
            // A holder reused from a video row may still own a player, which is freed here because
            // the image branch never uses one.
            h.player?.release()
            h.player = null
            h.binding.vvBanner.player = null

            h.binding.ivBanner.visibility = View.VISIBLE
            Glide.with(h.itemView.context)
                .load(url)
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(h.binding.ivBanner)
        }
    }
}
