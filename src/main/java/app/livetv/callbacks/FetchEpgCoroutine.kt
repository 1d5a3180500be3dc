/*
 * Loads the programme guide for one stream in two passes. First it shows cached listings from the
 * local database in a separate coroutine. Then it requests fresh listings from the server and
 * hands any non-empty result to saveEpgListings. Both passes need the username, password and
 * server URL from shared preferences, and the function returns without doing anything if any of
 * them is missing.
 */
package app.livetv.callbacks

import android.content.Context
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.ui.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun PlayerActivity.fetchEpg(streamId: Int) {
    val prefs = getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
    val username = prefs.getString("username", null) ?: return
    val password = prefs.getString("password", null) ?: return
    val baseUrl = prefs.getString("serverUrl", null) ?: return

    // 1. CARREGA DO BANCO LOCAL ROOM
    val db = AppDatabase.getDatabase(this)
    // This launch is not awaited, so the cached list may appear before or after the network
    // request below finishes.
    lifecycleScope.launch(Dispatchers.IO) {
        val entityInfo = db.epgDao().getEpgForStream(streamId)
        entityInfo?.listings?.let { cachedListings ->
            if (cachedListings.isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    binding.epgContainer.visibility = View.VISIBLE
                    setupEpgAdapter(cachedListings)
                }
            }
        }
    }

    // 2. SEGUNDO PLANO: BUSCA EPG NOVO NO SERVIDOR
    try {
        val api = ApiClient.getXtreamService(baseUrl)
        // An unsuccessful response or an empty listing leaves the cached view untouched, and a
        // thrown exception is only logged, never propagated.
        val response = api.getShortEpg(username, password, streamId = streamId).execute()
        if (response.isSuccessful) {
            val listings = response.body()?.epgListings
            if (listings != null && listings.isNotEmpty()) {
                saveEpgListings(streamId, listings)
            }
        }
    } catch (e: Exception) {
        Log.e("PlayerActivity", "Erro ao buscar EPG: ${e.message}")
    }
}
