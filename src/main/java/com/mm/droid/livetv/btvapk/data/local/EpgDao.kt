/*
 * Queries programme-guide rows in the epg table by stream and by time, and trims old or repeated
 * rows. All time filters compare start_timestamp and stop_timestamp as plain numbers against the
 * values passed in.
 */
package com.mm.droid.livetv.btvapk.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface EpgDao {
    /**
     * New rows carry id 0, which Room autogenerates, so REPLACE only overwrites rows whose id
     * already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(epgList: List<EpgEntity>)

    /**
     * Returns programmes that overlap currentTime to maxTime: one running from 100 to 200
     * qualifies at currentTime 150.
     */
    @Query("SELECT * FROM epg WHERE stream_id = :streamId AND stop_timestamp > :currentTime AND start_timestamp < :maxTime ORDER BY start_timestamp ASC")
    suspend fun getEpgForChannel(streamId: Int, currentTime: Long, maxTime: Long = currentTime + 86400): List<EpgEntity>

    @Query("SELECT * FROM epg WHERE stream_id = :streamId ORDER BY start_timestamp ASC")
    suspend fun getEpgByStreamId(streamId: Int): List<EpgEntity>

    /** The stream's stored programmes, or null when none is stored. */
    @Query("SELECT * FROM epg WHERE stream_id = :streamId ORDER BY start_timestamp ASC")
    suspend fun getEpgForStream(streamId: Int): StreamEpg?

    @Query("SELECT * FROM epg WHERE stream_id = :streamId ORDER BY start_timestamp ASC LIMIT 1 OFFSET :position")
    suspend fun getEpgByPosition(streamId: Int, position: Int, currentTime: Long): List<EpgEntity>

    /**
     * Start is inclusive and stop exclusive, so at a changeover the programme that is starting is
     * returned.
     */
    @Query("SELECT * FROM epg WHERE stream_id = :streamId AND start_timestamp <= :currentTime AND stop_timestamp > :currentTime LIMIT 1")
    suspend fun getCurrentProgram(streamId: Int, currentTime: Long): EpgEntity?

    @Query("SELECT * FROM epg WHERE stream_id = :streamId AND start_timestamp > :currentTime ORDER BY start_timestamp ASC LIMIT 1")
    suspend fun getNextProgram(streamId: Int, currentTime: Long): EpgEntity?

    @Query("DELETE FROM epg WHERE stop_timestamp < :currentTime")
    suspend fun deleteOldEpg(currentTime: Long)

    /**
     * Keeps the lowest id per stream and start time: rows 3 and 7 sharing both leave only row 3.
     */
    @Query("DELETE FROM epg WHERE id NOT IN (SELECT MIN(id) FROM epg GROUP BY stream_id, start_timestamp)")
    suspend fun removeDuplicates()

    /**
     * Filters on start, so a programme that began before cutoffTime is deleted even if it is still
     * running.
     */
    @Query("DELETE FROM epg WHERE start_timestamp < :cutoffTime")
    suspend fun deleteEpgOlderThan(cutoffTime: Long)

    @Query("SELECT * FROM epg WHERE stream_id = :streamId AND start_timestamp >= :dayStart AND start_timestamp <= :dayEnd ORDER BY start_timestamp ASC")
    suspend fun getEpgForDate(streamId: Int, dayStart: Long, dayEnd: Long): List<EpgEntity>

    /**
     * Both bounds are strict, so a programme starting exactly at currentTime is left out.
     */
    @Query("SELECT * FROM epg WHERE stop_timestamp > :currentTime AND start_timestamp < :currentTime")
    suspend fun getAllCurrentPrograms(currentTime: Long): List<EpgEntity>

    @Query("SELECT COUNT(*) FROM epg WHERE stream_id = :streamId")
    suspend fun countEpgByChannel(streamId: Int): Int

    @Query("SELECT COUNT(DISTINCT stream_id) FROM epg")
    suspend fun getChannelsWithEpg(): Int

    @Query("SELECT COUNT(*) FROM epg")
    suspend fun getTotalCount(): Int
}

/** A stream's stored programmes, in start order. */
data class StreamEpg(val streamId: Int, val listings: List<EpgEntity>)
