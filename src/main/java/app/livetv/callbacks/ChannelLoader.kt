package app.livetv.callbacks

internal suspend fun com.mm.droid.livetv.btvapk.ui.LiveActivity.loadChannels():
        Pair<
                List<com.mm.droid.livetv.btvapk.data.XtreamStream>,
                List<com.mm.droid.livetv.btvapk.data.XtreamCategory>> {
    val streams = com.mm.droid.livetv.btvapk.data.ChannelManager.getAllStreams(this)
    val categories = com.mm.droid.livetv.btvapk.data.ChannelManager.getCategories(this)
    return Pair(streams, categories)
}
