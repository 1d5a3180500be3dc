/*
 * Stores Xtream categories and streams in Room tables, reads them by category or by favorite flag,
 * and sets favorites by stream_id. replaceAll swaps the contents of both tables in one
 * transaction.
 */
package com.mm.droid.livetv.btvapk.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.mm.droid.livetv.btvapk.data.XtreamCategory
import com.mm.droid.livetv.btvapk.data.XtreamStream

@Dao
interface XtreamDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategories(categories: List<XtreamCategory>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStreams(streams: List<XtreamStream>)

    @Query("SELECT * FROM xtream_categories")
    suspend fun getAllCategories(): List<XtreamCategory>

    @Query("SELECT * FROM xtream_streams")
    suspend fun getAllStreams(): List<XtreamStream>

    @Query("SELECT * FROM xtream_streams WHERE category_id = :categoryId")
    suspend fun getStreamsByCategory(categoryId: String): List<XtreamStream>

    @Query("SELECT * FROM xtream_streams WHERE is_favorite = 1")
    suspend fun getFavorites(): List<XtreamStream>

    /**
     * An unknown streamId updates no row and raises no error.
     */
    @Query("UPDATE xtream_streams SET is_favorite = :isFav WHERE stream_id = :streamId")
    suspend fun setFavorite(streamId: Int, isFav: Boolean)

    @Query("DELETE FROM xtream_categories")
    suspend fun clearCategories()

    @Query("DELETE FROM xtream_streams")
    suspend fun clearStreams()

    /**
     * Runs as one transaction, so a failing insert also rolls back the clears.
     */
    @Transaction
    suspend fun replaceAll(categories: List<XtreamCategory>, streams: List<XtreamStream>) {
        clearCategories()
        // Clearing streams drops the favorites set through setFavorite; only the is_favorite
        // values in the new list remain.
        clearStreams()
        insertCategories(categories)
        insertStreams(streams)
    }
}
