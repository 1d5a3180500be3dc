package app.livetv.callbacks

import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.ui.LiveActivity

internal suspend fun LiveActivity.fetchVisibleChannels(): List<XtreamStream> {

    val full = channelsAdapter.streams
    if (full.isNotEmpty()) {
        val total = full.size
        val margin = 20 // margem de 20 canais antes e depois dos visíveis
        // Example: rows 5 to 14 visible out of 30. Start becomes -15, clamped to 0. End becomes
        // 34, clamped to 29. That gives 30 channels.
        var start = binding.lvChannels.firstVisiblePosition - margin
        var end = binding.lvChannels.lastVisiblePosition + margin
        if (start < 0) start = 0 // ajusta início para não gerar índice negativo
        if (end > total - 1) end = total - 1 // ajusta final para não passar do tamanho
        return full.subList(start, end + 1) // +1 pq o sublist é exclusivo no final
    }
    // This is reached only when the list is empty, so the result is always empty.
    return full.take(50) // lista vazia
}
