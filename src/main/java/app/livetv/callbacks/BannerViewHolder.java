/*
 * Keeps one banner row's inflated binding and a player slot that stays null until assigned.
 */
package app.livetv.callbacks;

import androidx.media3.exoplayer.ExoPlayer;

import com.mm.droid.livetv.btvapk.databinding.ItemBannerBinding;

public final class BannerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ItemBannerBinding binding;
    public ExoPlayer player;

    public BannerViewHolder(ItemBannerBinding itemBannerBinding) {
        // The binding's root becomes this holder's itemView, which RecyclerView recycles.
        super(itemBannerBinding.getRoot());
        this.binding = itemBannerBinding;
    }
}
