/*
 * Loads channels and categories off the main thread, marks favourites from a shared-preferences
 * set, then builds the category tabs and three channel list adapters before applying the first
 * filter. Favourites are marked twice. The preference set is applied at once, and a background
 * coroutine later applies the database copy, refreshing the channel adapter on the main thread.
 * Logo preloading also runs in the background over the same stream list. Any exception during
 * setup is logged and only the loading indicator is hidden.
 */
package app.livetv.callbacks

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.live.DispatchLambda
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * setUpLiveScreen: carrega canais e categorias, aplica os favoritos salvos
 * e monta as listas e adaptadores da tela ao vivo.
 */
suspend fun setUpLiveScreen(activity: LiveActivity) {
    activity.showLoading()
    try {
        // loadChannels runs on the IO dispatcher and returns a pair that is split here into
        // streams and categories.
        val (streams, categories) = withContext(Dispatchers.IO) {
            activity.loadChannels()
        }
        activity.allStreams = streams
        // Categories whose names containsAdultKeyword flags are kept only as a set of ids, for
        // membership checks.
        val hidden = categories.filter { activity.containsAdultKeyword(it.categoryName) }.map { it.categoryId }
        activity.hiddenCategoryIds = hidden.toSet()
        
        val prefs = activity.getSharedPreferences("app_favorites", Context.MODE_PRIVATE)
        val favSet = prefs.getStringSet("favorite_stream_ids", mutableSetOf())?.toSet() ?: emptySet()
        activity.allStreams.forEach {
            // Preferences hold ids as text, so a stream with id 42 matches the entry "42".
            if (favSet.contains(it.streamId?.toString().orEmpty())) it.isFavorite = true
        }
        // Loading is hidden before the empty check, so an empty result does not leave the
        // indicator showing.
        activity.hideLoading()
        // syncFavorites only sets flags to true, so it adds to the preference marks and never
        // clears them.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            syncFavorites(activity)
        }
        // With no streams, the tabs, adapters, EPG updates and channel restore are all skipped.
        if (activity.allStreams.isEmpty()) return
        // Abas: TODOS, FAVORITOS e as categorias ordenadas
        val textItems = arrayListOf<String>().apply {
            add("TODOS")
            add("FAVORITOS")
            // The two fixed tabs come first, so a category sorted to index 0 appears as tab 2.
            addAll(categories.sortedWith(ItemOrderComparator(activity, 0)).map { it.categoryName })
        }
        // Favourites and the PIN-guarded adult categories are handled by DispatchLambda 3.
        @Suppress("UNCHECKED_CAST")
        val categoryAdapter = ListTabAdapter(textItems, DispatchLambda(3, activity, categories) as (String) -> Unit)
        
        activity.binding.rvCategories.run {
            layoutManager = LinearLayoutManager(context)
            adapter = categoryAdapter
            setHasFixedSize(true)
            setItemViewCacheSize(20)
            isNestedScrollingEnabled = false
            itemAnimator = null
        }

        // Each adapter gets its own three LiveActionCallback type codes: 10 to 12 for the main
        // list, 4 to 6 for search and 7 to 9 for menu favourites.
        activity.channelsAdapter = TvChannelsListAdapter(activity,
            LiveActionCallback(activity, 10),
            LiveActionCallback(activity, 11),
            LiveActionCallback(activity, 12)
        )
        activity.binding.lvChannels.adapter = activity.channelsAdapter
        activity.searchAdapter = TvChannelsListAdapter(activity,
            LiveActionCallback(activity, 4),
            LiveActionCallback(activity, 5),
            LiveActionCallback(activity, 6)
        )
        activity.binding.menuPage.lvSearchResults.adapter = activity.searchAdapter
        activity.menuFavoritesAdapter = TvChannelsListAdapter(activity,
            LiveActionCallback(activity, 7),
            LiveActionCallback(activity, 8),
            LiveActionCallback(activity, 9)
        )
        activity.binding.menuPage.lvMenuFavorites.adapter = activity.menuFavoritesAdapter
        // Marca a interface como pronta antes de aplicar o filtro inicial
        activity.ready = true
        activity.pendingScroll = true
        activity.filterChannels(null)
        // The list reference is captured here and handed to the background logo preload.
        val channelsList = activity.allStreams
        activity.lifecycleScope.launch(Dispatchers.IO) {
            preloadLogos(channelsList, activity)
        }
        activity.startEpgUpdates()
        // A currentStreamId of -1 means no channel is selected, so only then is the last channel
        // restored.
        if (activity.currentStreamId == -1) activity.restoreLastChannel()
        activity.selectMenuButton(R.id.btnCanais)
    } catch (e: Exception) {
        Log.e("LiveActivity", "Erro ao configurar a Interface UI: ", e)
        activity.hideLoading()
    }
}
