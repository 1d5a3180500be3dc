/*
 * Backs the channel ListView. Each row shows a zero-padded position number, the name, favorite and
 * catch-up icons, the current program title from epgTitles, a pulsing indicator for
 * playingStreamId, and a logo loaded through Glide. Rows keep their views in a ChannelViewHolder
 * stored in the view tag, and updateEpgTitles reads that tag to patch only the on-screen rows
 * without notifyDataSetChanged. setStreams swaps the list but asks for a rebind only when the
 * order of stream ids changes.
 */
package app.livetv.callbacks

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import app.config.ServerUrls
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.data.XtreamStream
import java.text.Normalizer
import java.util.Locale

// Adapter da lista de canais.
class TvChannelsListAdapter(
    val context: Context,
    val onChannelClick: (XtreamStream) -> Unit,
    val onChannelLongClick: (XtreamStream) -> Unit,
    val onFavoriteToggle: (XtreamStream) -> Unit
) : BaseAdapter() {

    // itens atuais da lista
    @JvmField
    var streams: List<XtreamStream> = emptyList()

    // mapa de epg por streamId
    var epgTitles: Map<Int, String> = emptyMap()

    // indica item selecionado
    var selectedPosition = -1

    // indica canal com vu ativo
    var playingStreamId = -1

    // The parental PIN that unlocks a locked channel; null until one is created.
    val adultPassword: String?
        get() = context.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE).getString("parentalPin", null)

    val lockedCategoryId = "18"

    // Atualiza o mapa EPG sem recriar o adapter.
    // Compara por igualdade estrutural; só atualiza as linhas visíveis se realmente mudou.
    fun updateEpgTitles(newMap: Map<Int, String>, listView: ListView) {
        // Map equality compares entries, so a freshly built map with the same ids and titles
        // returns here without touching any row.
        if (epgTitles == newMap) return
        epgTitles = newMap

        // atualiza só os views visíveis
        val firstVisible = listView.firstVisiblePosition
        val lastVisible = listView.lastVisiblePosition
        // ListView positions are adapter positions, while getChildAt counts from the first
        // on-screen child, so with firstVisible 10, position 12 is child 2.
        for (i in firstVisible..lastVisible) {
            val childView = listView.getChildAt(i - firstVisible) ?: continue
            val holder = childView.tag as? ChannelViewHolder ?: continue
            val stream = streams.getOrNull(i) ?: continue
            val epg = newMap[stream.streamId]
            if (epg != null) {
                holder.epgText.text = epg
                holder.epgText.setTextColor(Color.parseColor("#FFD700"))
            } else {
                // Unlike getView, there is no loading state here: a row whose id is missing from
                // the new map, even an empty map, shows the no-guide text.
                holder.epgText.text = "Sem Informação no Guia"
                holder.epgText.setTextColor(Color.LTGRAY)
            }
        }
    }

    // Troca a lista; só notifica quando os ids dos canais mudam.
    fun setStreams(newStreams: List<XtreamStream>) {
        val oldIds = streams.map { it.streamId }
        val newIds = newStreams.map { it.streamId }
        // Only the id sequence is compared, so replacing [1,2,3] with the same ids but a renamed
        // or newly favorited channel stores the new list without a rebind, and those rows change
        // only when they are next bound.
        val changed = oldIds != newIds
        streams = newStreams
        if (changed) {
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int = streams.size

    override fun getItem(position: Int): Any? = streams.getOrNull(position)

    override fun getItemId(position: Int): Long {
        // Rows without a streamId fall back to their position as their id.
        return streams.getOrNull(position)?.streamId?.toLong() ?: position.toLong()
    }

    override fun hasStableIds(): Boolean = true

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        val holder: ChannelViewHolder

        if (view == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_channel, parent, false)
            holder = ChannelViewHolder(view)
            view.tag = holder
        } else {
            holder = view.tag as ChannelViewHolder
        }

        val stream = streams[position]
        val isSelected = position == selectedPosition

        holder.root.isSelected = isSelected

        // Ativa dinamicamente a animação de pulso (VU Meter)
        // caso o canal atual da linha seja o canal que está tocando
        if (stream.streamId == playingStreamId) {
            // Views are recycled, so the indicator is set up here and the other branch must stop
            // and clear it, or a reused row could keep animating for a channel that is not
            // playing.
            holder.playingIndicator.visibility = View.VISIBLE
            holder.playingIndicator.setImageResource(R.drawable.anim_vu_meter_pulse)
            (holder.playingIndicator.drawable as? Animatable)?.start()
        } else {
            (holder.playingIndicator.drawable as? Animatable)?.stop()
            holder.playingIndicator.visibility = View.INVISIBLE
            holder.playingIndicator.setImageDrawable(null)
        }

        // número do canal
        holder.numberText.text = (position + 1).toString().padStart(3, '0')

        // nome do canal
        val name = stream.name ?: "Sem Nome"

        // subtítulo
        with(holder.nameText) {
            text = name
            this.isSelected = position == selectedPosition
        }

        // favorito
        holder.favoriteIcon.visibility =
            if (stream.isFavorite) View.VISIBLE else View.GONE

        // ponto de arquivo de tv
        val hasTvArchive = stream.tvArchive == 1 ||
                (stream.tvArchiveDuration ?: 0) > 0

        // Catch-up shows when tvArchive is 1 or the archive duration is positive, so tvArchive 0
        // with a duration of 3 still shows it.
        holder.catchupIcon.visibility =
            if (hasTvArchive) View.VISIBLE else View.GONE

        // status epg
        val epgTitle = epgTitles[stream.streamId]
        // An empty map means no titles have arrived yet, so the row shows the loading text; once
        // any title exists, channels missing from the map show the no-guide text.
        when {
            epgTitle != null -> {
                holder.epgText.text = epgTitle
                holder.epgText.setTextColor(Color.parseColor("#FFD700"))
            }
            epgTitles.isEmpty() -> {
                holder.epgText.text = "Carregando programação..."
                holder.epgText.setTextColor(Color.LTGRAY)
            }
            else -> {
                holder.epgText.text = "Sem Informação no Guia"
                holder.epgText.setTextColor(Color.LTGRAY)
            }
        }

        // gera a chave do logo a partir do nome do canal
        val logoKey = stream.name?.lowercase(Locale.ROOT)
            ?.let {
                // The key is built in this order: lowercase, split accents off with NFD and drop
                // them, then remove |...| tags, whitespace and anything not a-z or 0-9, so "Canal
                // Ação |HD|" becomes "canalacao".
                Normalizer.normalize(it, Normalizer.Form.NFD)
                    .replace("[\\p{InCombiningDiacriticalMarks}]".toRegex(), "")
            }
            ?.replace("\\|.*?\\|".toRegex(), "")
            ?.replace("\\s+".toRegex(), "")
            ?.replace("[^a-z0-9]".toRegex(), "")
            ?: ""

        val targetUrl = "${ServerUrls.getLogoUrl(context)}$logoKey.webp"

        val channelLogoOptions = RequestOptions()
            .override(60, 45)
            .format(DecodeFormat.PREFER_RGB_565)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .dontAnimate()
            .placeholder(ColorDrawable(Color.TRANSPARENT))
            .error(ColorDrawable(Color.TRANSPARENT))

        // ícone do próprio stream, usado como fallback do logo
        val rawUrl = stream.streamIcon
        // The stream's own icon is chained as the error request, so it loads only when the server
        // logo fails; if both fail, or there is no icon, the transparent error drawable stays.
        val fallbackReq = if (!rawUrl.isNullOrEmpty()) {
            Glide.with(holder.root.context)
                .load(GlideUrl(rawUrl, LazyHeaders.Builder().build()))
                .apply(channelLogoOptions)
        } else null

        Glide.with(holder.root.context)
            .load(GlideUrl(targetUrl, LazyHeaders.Builder().build()))
            .apply(channelLogoOptions)
            .let { req ->
                if (fallbackReq != null) req.error(fallbackReq) else req
            }
            .into(holder.channelLogo)

        // clique no canal
        holder.root.setOnClickListener { onChannelClick(stream) }

        return view!!
    }
}
