/*
 * Declares channel storage: a Flow of all channels, a suspending bulk insert, a clear, and a
 * favorite update by stream id.
 */
package com.mm.droid.livetv.btvapk.data.local

import kotlinx.coroutines.flow.Flow

interface ChannelDao {
    fun getAllChannels(): Flow<List<ChannelEntity>>

    suspend fun insertAll(channels: List<ChannelEntity>)

    suspend fun clearAll()

    suspend fun updateFavorite(streamId: Int, isFavorite: Boolean)
}
