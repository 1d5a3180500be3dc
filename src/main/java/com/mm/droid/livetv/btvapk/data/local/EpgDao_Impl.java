/*
 * Implements EpgDao over Room. Each read builds a RoomSQLiteQuery, binds its arguments and runs
 * through CoroutinesRoom.execute, which suspends the caller while Room's executor runs the
 * Callable. The helpers list, first and count then map the cursor and release the query. Writes go
 * through the insertion adapter or one of three shared DELETE statements. All times are compared
 * as plain integers, in whatever unit the rows were stored with.
 */
package com.mm.droid.livetv.btvapk.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the `epg_table` table, the schema that AppDatabase_Impl creates. Every write runs
 * inside its own transaction.
 */
public final class EpgDao_Impl implements EpgDao {
    /**
     * The database every statement and query in this class runs against.
     */
    private final RoomDatabase __db;

    /**
     * Binds one EpgEntity into the insert statement; insertAll drives it over a whole list.
     */
    private final EntityInsertionAdapter __insertionAdapterOfEpgEntity;

    /**
     * Compiled once and reused by write. A SharedSQLiteStatement hands out its cached statement
     * while it is free, and creates another while it is in use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteOldEpg;

    private final SharedSQLiteStatement __preparedStmtOfRemoveDuplicates;

    private final SharedSQLiteStatement __preparedStmtOfDeleteEpgOlderThan;

    public EpgDao_Impl(RoomDatabase database) {
        this.__db = database;
        // The bind positions follow the column order in createQuery: id, stream_id, title,
        // description, start, stop, start_str, end_str.
        this.__insertionAdapterOfEpgEntity = new EntityInsertionAdapter(database) {
            public void bind(SupportSQLiteStatement statement, EpgEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getStream_id());
                // title, start_str and end_str are bound without a null check, so they must be
                // non-null. Only description may be null, and it is stored as SQL NULL.
                statement.bindString(3, entity.getTitle());
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                statement.bindLong(5, entity.getStart_timestamp());
                statement.bindLong(6, entity.getStop_timestamp());
                statement.bindString(7, entity.getStart_str());
                statement.bindString(8, entity.getEnd_str());
            }

            @Override
            public String createQuery() {
                // An id of 0 is inserted as NULL, so SQLite generates it. The unique index on
                // (stream_id, start_timestamp) makes a programme fetched again replace the old row.
                return "INSERT OR REPLACE INTO `epg_table` (`id`,`stream_id`,`title`,`description`,`start_timestamp`,`stop_timestamp`,`start_str`,`end_str`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            // The untyped adapter calls this overload, which casts and forwards. Passing anything
            // but an EpgEntity throws ClassCastException.
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (EpgEntity) entity);
            }
        };
        // Removes programmes that ended before the given time. With time 1000, a row stopping at
        // 999 is deleted, and one stopping at 1000 is kept.
        this.__preparedStmtOfDeleteOldEpg = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM epg_table WHERE stop_timestamp < ?";
            }
        };
        // Keeps the lowest id for each stream_id and start_timestamp. If ids 5 and 9 both hold
        // stream 3 starting at 1000, row 9 is deleted.
        this.__preparedStmtOfRemoveDuplicates = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM epg_table WHERE id NOT IN (SELECT MIN(id) FROM epg_table GROUP BY stream_id, start_timestamp)";
            }
        };
        // Goes by start time, so it also removes a programme still airing. With cutoff 1000, a row
        // running 900–1100 is deleted here but kept by deleteOldEpg(1000).
        this.__preparedStmtOfDeleteEpgOlderThan = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM epg_table WHERE start_timestamp < ?";
            }
        };
    }

    /**
     * No type converters are needed, since every column maps to a number or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAll(final List<EpgEntity> epgList, Continuation<? super Unit> continuation) {
        // The list is inserted inside one transaction, so either every row is kept or, if any
        // insert throws, none is. An empty list commits nothing.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                EpgDao_Impl.this.__db.beginTransaction();
                try {
                    EpgDao_Impl.this.__insertionAdapterOfEpgEntity.insert(epgList);
                    EpgDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EpgDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getEpgForChannel(int streamId, long currentTime, long maxTime, Continuation<? super List<EpgEntity>> continuation) {
        // Returns every programme overlapping the window from currentTime to maxTime, in start
        // order. For the window 1000–2000, 900–1100 is included, while 800–1000 and 2000–2100 are
        // not.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM epg_table WHERE stream_id = ? AND stop_timestamp > ? AND start_timestamp < ? ORDER BY start_timestamp ASC", 3);
        query.bindLong(1, streamId);
        query.bindLong(2, currentTime);
        query.bindLong(3, maxTime);
        return list(query, continuation);
    }

    @Override
    public Object getEpgByStreamId(int streamId, Continuation<? super List<EpgEntity>> continuation) {
        // Every stored programme of the stream, in start order, with no time filter.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM epg_table WHERE stream_id = ? ORDER BY start_timestamp ASC", 1);
        query.bindLong(1, streamId);
        return list(query, continuation);
    }

    /**
     * A stream's stored programmes in start order, or null when none is stored.
     */
    @Override
    public Object getEpgForStream(final int streamId, Continuation<? super StreamEpg> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM epg_table WHERE stream_id = ? ORDER BY start_timestamp ASC", 1);
        query.bindLong(1, streamId);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<StreamEpg>() {
            @Override
            public StreamEpg call() {
                List<EpgEntity> listings = read(query);
                return listings.isEmpty() ? null : new StreamEpg(streamId, listings);
            }
        }, continuation);
    }

    @Override
    public Object getEpgByPosition(int streamId, int position, long currentTime, Continuation<? super List<EpgEntity>> continuation) {
        // At most one row: the programme at the zero-based position in start order, so 0 is the
        // earliest stored. A position past the end gives an empty list.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM epg_table WHERE stream_id = ? ORDER BY start_timestamp ASC LIMIT 1 OFFSET ?", 2);
        query.bindLong(1, streamId);
        query.bindLong(2, position);
        return list(query, continuation);
    }

    @Override
    public Object getCurrentProgram(int streamId, long currentTime, Continuation<? super EpgEntity> continuation) {
        // Start is inclusive and stop exclusive. At now 1100, a programme 900–1100 no longer
        // matches, while one starting at 1100 does. With no ORDER BY, overlapping rows give no
        // defined choice.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM epg_table WHERE stream_id = ? AND start_timestamp <= ? AND stop_timestamp > ? LIMIT 1", 3);
        query.bindLong(1, streamId);
        query.bindLong(2, currentTime);
        query.bindLong(3, currentTime);
        return first(query, continuation);
    }

    @Override
    public Object getNextProgram(int streamId, long currentTime, Continuation<? super EpgEntity> continuation) {
        // Strictly after now and earliest first, so a programme starting exactly at now counts as
        // current, not next.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM epg_table WHERE stream_id = ? AND start_timestamp > ? ORDER BY start_timestamp ASC LIMIT 1", 2);
        query.bindLong(1, streamId);
        query.bindLong(2, currentTime);
        return first(query, continuation);
    }

    @Override
    public Object deleteOldEpg(long currentTime, Continuation<? super Unit> continuation) {
        return write(this.__preparedStmtOfDeleteOldEpg, currentTime, continuation);
    }

    @Override
    public Object removeDuplicates(Continuation<? super Unit> continuation) {
        // No argument is bound, since the statement has no placeholder.
        return write(this.__preparedStmtOfRemoveDuplicates, null, continuation);
    }

    @Override
    public Object deleteEpgOlderThan(long cutoffTime, Continuation<? super Unit> continuation) {
        return write(this.__preparedStmtOfDeleteEpgOlderThan, cutoffTime, continuation);
    }

    @Override
    public Object getEpgForDate(int streamId, long dayStart, long dayEnd, Continuation<? super List<EpgEntity>> continuation) {
        // Both ends are inclusive, so a programme starting exactly at dayEnd is included, as is
        // one starting at dayStart.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM epg_table WHERE stream_id = ? AND start_timestamp >= ? AND start_timestamp <= ? ORDER BY start_timestamp ASC", 3);
        query.bindLong(1, streamId);
        query.bindLong(2, dayStart);
        query.bindLong(3, dayEnd);
        return list(query, continuation);
    }

    @Override
    public Object getAllCurrentPrograms(long currentTime, Continuation<? super List<EpgEntity>> continuation) {
        // Programmes airing on any channel at currentTime. Both bounds are strict here, so a
        // programme starting exactly at currentTime is left out, whereas getCurrentProgram returns
        // it.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM epg_table WHERE stop_timestamp > ? AND start_timestamp < ?", 2);
        query.bindLong(1, currentTime);
        query.bindLong(2, currentTime);
        return list(query, continuation);
    }

    @Override
    public Object countEpgByChannel(int streamId, Continuation<? super Integer> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM epg_table WHERE stream_id = ?", 1);
        query.bindLong(1, streamId);
        return count(query, continuation);
    }

    @Override
    public Object getChannelsWithEpg(Continuation<? super Integer> continuation) {
        // Counts channels that have at least one programme, not rows. Two rows on stream 3 and one
        // on stream 7 give 2.
        return count(RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT stream_id) FROM epg_table", 0), continuation);
    }

    @Override
    public Object getTotalCount(Continuation<? super Integer> continuation) {
        return count(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM epg_table", 0), continuation);
    }

    /**
     * Runs a shared DELETE statement in its own transaction; arg, when given, binds position 1.
     */
    private Object write(final SharedSQLiteStatement shared, final Long arg, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The argument is bound before the transaction starts. A null arg leaves the
                // statement without a binding.
                SupportSQLiteStatement statement = shared.acquire();
                if (arg != null) {
                    statement.bindLong(1, arg);
                }
                try {
                    EpgDao_Impl.this.__db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        EpgDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        EpgDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    // Releasing in the outer finally returns the statement to its
                    // SharedSQLiteStatement even when the delete or the transaction throws.
                    shared.release(statement);
                }
            }
        }, continuation);
    }

    private Object list(final RoomSQLiteQuery query, Continuation<? super List<EpgEntity>> continuation) {
        // The CancellationSignal lets cancelling the coroutine abort the running query.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<EpgEntity>>() {
            @Override
            public List<EpgEntity> call() {
                return read(query);
            }
        }, continuation);
    }

    private Object first(final RoomSQLiteQuery query, Continuation<? super EpgEntity> continuation) {
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<EpgEntity>() {
            @Override
            public EpgEntity call() {
                List<EpgEntity> rows = read(query);
                // The queries given here carry LIMIT 1, so read maps at most one row. No match
                // gives null.
                return rows.isEmpty() ? null : rows.get(0);
            }
        }, continuation);
    }

    private Object count(final RoomSQLiteQuery query, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() {
                Cursor cursor = DBUtil.query(EpgDao_Impl.this.__db, query, false, null);
                try {
                    // COUNT yields one row, which holds the result. A cursor with no row gives 0.
                    return cursor.moveToFirst() ? cursor.getInt(0) : 0;
                } finally {
                    // Closing the cursor and releasing the query in finally returns the pooled
                    // RoomSQLiteQuery even when reading throws. The query object must not be used
                    // afterwards.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Maps every row of the query, then releases it.
     */
    private List<EpgEntity> read(RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // Column indexes are resolved by name once, before the loop. A column missing from the
            // result throws here.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int streamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stream_id");
            int titleColumn = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int descriptionColumn = CursorUtil.getColumnIndexOrThrow(cursor, "description");
            int startColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_timestamp");
            int stopColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stop_timestamp");
            int startStrColumn = CursorUtil.getColumnIndexOrThrow(cursor, "start_str");
            int endStrColumn = CursorUtil.getColumnIndexOrThrow(cursor, "end_str");
            // The list is sized to the cursor's row count, so it does not grow while rows are
            // added.
            ArrayList<EpgEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Only description is checked for NULL. The other columns are read straight into
                // the entity, with stream_id as an int.
                rows.add(new EpgEntity(cursor.getLong(idColumn), cursor.getInt(streamIdColumn),
                        cursor.getString(titleColumn),
                        cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn),
                        cursor.getLong(startColumn), cursor.getLong(stopColumn),
                        cursor.getString(startStrColumn), cursor.getString(endStrColumn)));
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
