/*
 * Pulls XML events one at a time, remembering the display names of each channel and the fields of
 * the current programme. At the end of each programme it converts the start and stop to Unix
 * seconds and resolves the channel to stream ids. It then appends one entity per id to a batch.
 * onBatch receives the batch whenever it reaches batchSize, and once more at the end for the
 * remainder.
 */
package epg

import android.util.Xml
import com.mm.droid.livetv.btvapk.data.local.EpgEntity
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Streams an XMLTV guide: each `<programme>` whose channel matches a stream name becomes one
 * EpgEntity per matching stream id, handed on in batches of [batchSize] so the guide is never held
 * in memory whole.
 */
class XmltvParser(private val batchSize: Int) {

    /**
     * SimpleDateFormat is not thread-safe, so one parser instance must not run two parses at once.
     */
    private val xmltvTime = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US)
    /**
     * Display strings use the device's default zone, while the timestamps stay in zone-independent
     * seconds.
     */
    private val display = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * nameToIds maps lowercased stream names (and their variants) to stream ids. A programme's
     * channel is matched through its id and its `<display-name>`s, lowercased, without spaces and
     * without hyphens.
     */
    suspend fun parse(
        input: InputStream,
        nameToIds: Map<String, List<Int>>,
        onBatch: suspend (List<EpgEntity>) -> Unit
    ) {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(input, null)

        // Names are looked up when a programme ends, so only channels declared earlier in the file
        // contribute their display names.
        val channelNames = mutableMapOf<String, MutableList<String>>()
        val batch = mutableListOf<EpgEntity>()
        var channelId: String? = null
        var programme: Map<String, String>? = null
        var field: String? = null
        var title = ""
        var desc: String? = null

        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> when (parser.name) {
                    "channel" -> channelId = parser.getAttributeValue(null, "id")
                    "programme" -> {
                        // A missing attribute becomes an empty string, which later fails time
                        // parsing or matches no id.
                        programme = listOf("channel", "start", "stop")
                            .associateWith { parser.getAttributeValue(null, it).orEmpty() }
                        title = ""
                        desc = null
                    }
                    "display-name", "title", "desc" -> field = parser.name
                }
                XmlPullParser.TEXT -> when (field) {
                    "display-name" -> channelId?.let { channelNames.getOrPut(it) { mutableListOf() }.add(parser.text) }
                    "title" -> if (programme != null) title += parser.text
                    "desc" -> if (programme != null) desc = (desc ?: "") + parser.text
                }
                XmlPullParser.END_TAG -> when (parser.name) {
                    "channel" -> channelId = null
                    "display-name", "title", "desc" -> field = null
                    "programme" -> {
                        val p = programme!!
                        programme = null
                        // A programme with an unreadable start or stop is dropped; programme was
                        // cleared first, so the next one still starts fresh.
                        val start = seconds(p.getValue("start")) ?: continue
                        val stop = seconds(p.getValue("stop")) ?: continue
                        val channel = p.getValue("channel")
                        for (streamId in idsFor(channel, channelNames[channel].orEmpty(), nameToIds)) {
                            batch += EpgEntity(
                                stream_id = streamId,
                                title = title.trim(),
                                description = desc?.trim(),
                                start_timestamp = start,
                                stop_timestamp = stop,
                                start_str = display.format(start * 1000),
                                end_str = display.format(stop * 1000)
                            )
                        }
                        // Checked once per programme, so a batch can pass batchSize: at 500 with
                        // 499 queued, a programme mapping to 3 ids flushes 502.
                        if (batch.size >= batchSize) {
                            // A copy is handed on so that clearing the batch cannot empty the list
                            // the callback holds.
                            onBatch(batch.toList())
                            batch.clear()
                        }
                    }
                }
            }
        }
        if (batch.isNotEmpty()) onBatch(batch.toList())
    }

    private fun idsFor(channel: String, names: List<String>, nameToIds: Map<String, List<Int>>): Set<Int> {
        val ids = linkedSetOf<Int>()
        for (name in names + channel) {
            val lower = name.trim().lowercase()
            // Each variant removes only one thing: 'news one-hd' also tries 'newsone-hd' and 'news
            // onehd', but never 'newsonehd'.
            for (key in listOf(lower, lower.replace(Regex("\\s+"), ""), lower.replace("-", ""))) {
                nameToIds[key]?.let { ids += it }
            }
        }
        return ids
    }

    /** XMLTV times read "20240101120000 +0000"; a missing zone is taken as UTC. */
    private fun seconds(value: String): Long? = try {
        val text = value.trim()
        // A bare 14-digit yyyyMMddHHmmss value gets +0000 appended; any parse failure, including a
        // null result, yields null.
        xmltvTime.parse(if (text.length == 14) "$text +0000" else text)!!.time / 1000
    } catch (e: Exception) {
        null
    }
}
