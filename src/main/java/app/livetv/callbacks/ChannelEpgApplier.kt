package app.livetv.callbacks

import com.mm.droid.livetv.btvapk.ui.LiveActivity

suspend fun LiveActivity.applyChannelEpg(epgMap: Map<Int, String>) {
    // No adapter is touched once the activity is finishing.
    if (isFinishing) return

    // 1. Canais
    channelsAdapter.updateEpgTitles(epgMap, binding.lvChannels)

    // 2. Busca (só se o adapter já foi criado)
    val search = try {
        // Reading a lateinit property before assignment throws. Catching it treats the adapter as
        // not created yet.
        searchAdapter
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    search?.updateEpgTitles(epgMap, binding.menuPage.lvSearchResults)

    // 3. Favoritos (só se o adapter já foi criado)
    val favorites = try {
        menuFavoritesAdapter
    } catch (e: UninitializedPropertyAccessException) {
        null
    }
    favorites?.updateEpgTitles(epgMap, binding.menuPage.lvMenuFavorites)
}
