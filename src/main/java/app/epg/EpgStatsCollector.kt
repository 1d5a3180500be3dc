/*
 * Runs EPG table maintenance in order: it removes duplicate rows, deletes entries older than five
 * days, then logs both removal counts with the total entry count and the channels-with-EPG figure.
 * Each step gets the database through AppDatabase.getDatabase and catches its own exceptions, so
 * one failing step never stops the later ones.
 */
package app.epg

import android.content.Context
import android.util.Log
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpgStatsCollector(private val context: Context) {

    /**
     * Removes duplicate and old EPG entries, then logs statistics about the EPG table.
     */
    suspend fun collect() {
        // A failure here is logged and counted as 0, so the old-entry cleanup and the statistics
        // still run.
        val duplicatesRemoved = withContext(Dispatchers.IO) {
            try {
                val database = AppDatabase.getDatabase(context)
                val epgDao = database.epgDao()
                epgDao.removeDuplicates()
            } catch (e: Exception) {
                Log.e("EpgManager", "❌ Erro ao remover duplicatas", e)
                0
            }
        }

        val oldRemoved = withContext(Dispatchers.IO) {
            try {
                val calendar = Calendar.getInstance()
                // Calendar.add rolls back across month and year boundaries, so the cutoff is five
                // calendar days before the current local time.
                calendar.add(Calendar.DAY_OF_YEAR, -5)
                // Epoch milliseconds are divided by 1000 to give seconds, dropping the remainder;
                // for example, 1,234 ms becomes 1 s.
                val cutoffTime = calendar.timeInMillis / 1000

                val database = AppDatabase.getDatabase(context)
                val epgDao = database.epgDao()
                epgDao.deleteEpgOlderThan(cutoffTime)
            } catch (e: Exception) {
                Log.e("EpgManager", "❌ Erro ao limpar EPGs antigos", e)
                0
            }
        }

        try {
            val database = AppDatabase.getDatabase(context)
            val epgDao = database.epgDao()
            val totalEpgs = epgDao.getTotalCount()
            val channelsWithEpg = database.epgDao().getChannelsWithEpg()

            Log.d("EpgManager", """
                    ✅ Manutenção concluída:
                    - Duplicatas removidas: $duplicatesRemoved
                    - EPGs antigos removidos: $oldRemoved
                    - Total de EPGs no banco: $totalEpgs
                    - Canais com EPG: $channelsWithEpg
                """.trimIndent())
        } catch (e: Exception) {
            Log.e("EpgManager", "❌ Erro ao obter estatísticas", e)
        }
    }
}
