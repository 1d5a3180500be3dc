/*
 * Keeps Xtream categories and streams in a local database and loads an XMLTV programme guide into
 * it. Each read or sync call moves to the IO dispatcher and reaches the DAOs through
 * AppDatabase.getDatabase(context). syncFullEpg needs serverUrl, username and password set first.
 * It downloads the guide and maps normalized stream names to stream ids. It then clears old guide
 * rows, streams the XML through XmltvParser and inserts matched programmes in batches. When it
 * reaches the end without an exception, it stores the sync time in shared preferences.
 */
package com.mm.droid.livetv.btvapk.data

import android.content.Context
import android.os.Process
import android.util.Log

import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.data.local.EpgEntity

import epg.XmltvParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ChannelManager {

    /**
     * Shared credentials that only syncFullEpg reads; if any of the three is still an empty
     * string, the EPG sync is skipped.
     */
    var serverUrl = ""
    var username = ""
    var password = ""

    suspend fun getAllStreams(context: Context): List<XtreamStream> {
        return withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(context).xtreamDao().getAllStreams()
        }
    }

    suspend fun getCategories(context: Context): List<XtreamCategory> {
        return withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(context).xtreamDao().getAllCategories()
        }
    }

    suspend fun getStreamsByCategory(context: Context, categoryId: String): List<XtreamStream> {
        return withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(context).xtreamDao().getStreamsByCategory(categoryId)
        }
    }

    /**
     * Passes both lists to the DAO in a single replaceAll call.
     */
    suspend fun syncData(
        context: Context,
        categories: List<XtreamCategory>,
        streams: List<XtreamStream>
    ) {
        withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(context).xtreamDao().replaceAll(categories, streams)
        }
    }

    /**
     * Sincroniza EPG via XMLTV em streaming
     * ✅ Nunca carrega arquivo inteiro na memória
     * ✅ Processa chunk por chunk e faz mini-commits
     */
    suspend fun syncFullEpg(context: Context) {
        // This check runs before the thread switch, so missing credentials cause no network
        // request.
        if (serverUrl.isEmpty() || username.isEmpty() || password.isEmpty()) {
            Log.e("ChannelManager", "❌ Credenciais vazias - não pode sincronizar EPG")
            return
        }

        withContext(Dispatchers.IO) {
            // ✅ Reduz prioridade da thread
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)

            try {
                val service = ApiClient.getXtreamService(serverUrl)

                // ✅ Requisição síncrona do XMLTV
                val response = service.getXmltv(username, password).execute()

                // This returns only from the withContext block, so a failed download leaves the
                // stored sync timestamp unchanged.
                if (!response.isSuccessful || response.body() == null) {
                    Log.e("ChannelManager", "❌ Erro ao baixar XMLTV: HTTP ${response.code()}")
                    return@withContext
                }

                // Cria mapa em MEMÓRIA: guarda APENAS IDs, nunca a Model
                val allStreams = getAllStreams(context)
                // Maps each name variant to stream ids, and one id can repeat under a key. For
                // "Globo HD (BR)", the lowercase and no-hyphen forms are both "globo hd (br)", so
                // that key gets the id twice. The cleaned form and the cleaned form without spaces
                // are both "globo", so that key also gets the id twice. The no-space form
                // "globohd(br)" gets it once.
                val nameToIdsMap = mutableMapOf<String, MutableList<Int>>()

                allStreams.forEach { stream ->
                    val streamId = stream.streamId ?: return@forEach
                    val name = stream.name ?: return@forEach
                    val lowerName = name.lowercase()

                    // 1. Nome original lowercase
                    nameToIdsMap.getOrPut(lowerName) { mutableListOf() }.add(streamId)

                    // 2. Sem espaços
                    val noSpaces = lowerName.replace(Regex("\\s+"), "")
                    nameToIdsMap.getOrPut(noSpaces) { mutableListOf() }.add(streamId)

                    // 3. Sem hífens
                    val noHyphens = lowerName.replace("-", "")
                    nameToIdsMap.getOrPut(noHyphens) { mutableListOf() }.add(streamId)

                    // 4. Limpo (remove tags, qualidades, etc)
                    val cleaned = lowerName
                        .replace(Regex("\\(.*?\\)"), "")  // Remove parênteses
                        .replace(Regex("\\[.*?\\]"), "")  // Remove colchetes
                        .replace(Regex("\\b(hd|fhd|4k|uhd|tv|channel|canal|br|pt|uk|us)\\b"), "")
                        .replace(Regex("\\s+"), " ")
                        .trim()

                    // A name made only of removed tags, such as "HD TV", cleans to empty and adds
                    // no cleaned keys.
                    if (cleaned.isNotEmpty()) {
                        nameToIdsMap.getOrPut(cleaned) { mutableListOf() }.add(streamId)
                        // 5. Limpo sem espaços
                        val cleanedNoSpaces = cleaned.replace(" ", "")
                        nameToIdsMap.getOrPut(cleanedNoSpaces) { mutableListOf() }.add(streamId)
                    }
                }

                val db = AppDatabase.getDatabase(context)
                // This value is in epoch seconds, while nowMs below is in milliseconds.
                val now = System.currentTimeMillis() / 1000
                // This runs before any new programme is read, so a failure later in parsing leaves
                // the table without the rows removed here.
                db.epgDao().deleteOldEpg(now)

                // Leitura em streaming via ResponseBody
                val inputStream = response.body()!!.byteStream()
                val parser = XmltvParser(17)
                var totalProgramsInserted = 0
                val programsBuffer = mutableListOf<EpgEntity>()

                // The callback fills programsBuffer and totalProgramsInserted, which belong to
                // this scope. It flushes once the buffer holds 1000 or more rows, so a batch can
                // exceed 1000. For example, 900 buffered rows plus a 300-row chunk are inserted as
                // one batch of 1200.
                parser.parse(inputStream, nameToIdsMap) { programs ->
                    // ✅ Mini-commit: insere a cada 1000 registros
                    if (programs.isNotEmpty()) {
                        programsBuffer.addAll(programs)

                        if (programsBuffer.size >= 1000) {
                            db.epgDao().insertAll(programsBuffer)
                            totalProgramsInserted += programsBuffer.size
                            programsBuffer.clear()
                            Thread.yield() // Cede a vez a outras threads
                        }
                    }
                }

                // Insere o restante do buffer
                if (programsBuffer.isNotEmpty()) {
                    db.epgDao().insertAll(programsBuffer)
                    totalProgramsInserted += programsBuffer.size
                    programsBuffer.clear()
                }

                // ✅ Salva timestamp de sincronização de EPG
                val nowMs = System.currentTimeMillis()
                val prefs = context.getSharedPreferences("epg_cache", Context.MODE_PRIVATE)
                prefs.edit().putLong("last_epg_update", nowMs).apply()

                Log.d("ChannelManager", "✅ EPG XMLTV sincronizado com sucesso! Total: $totalProgramsInserted programas")
            } catch (e: Exception) {
                Log.e("ChannelManager", "❌ Exceção ao sincronizar EPG: ${e.message}", e)
                e.printStackTrace()
            }
        }
    }
}
