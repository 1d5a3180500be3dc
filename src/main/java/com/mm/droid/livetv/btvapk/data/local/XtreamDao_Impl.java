/*
 * Stores and reads Xtream categories and streams in the Room tables `categories` and `streams`.
 * The constructor builds two insertion adapters and three reusable statements against one
 * RoomDatabase, and every method below goes through that database. Each write is wrapped in
 * CoroutinesRoom.execute with its transaction flag set. Inside, it begins a transaction, runs the
 * statement or adapter, marks success and ends the transaction, so a failure anywhere rolls the
 * whole write back. Each read acquires a RoomSQLiteQuery, maps every cursor row field by field
 * into a list, and closes the cursor and releases the query in a finally block. replaceAll wraps a
 * ReplaceAllInvoker in withTransaction, and that invoker calls back into invokeReplaceAll to run
 * the interface's default replaceAll inside the transaction.
 */
package com.mm.droid.livetv.btvapk.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mm.droid.livetv.btvapk.data.XtreamCategory;
import com.mm.droid.livetv.btvapk.data.XtreamStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every public method is a suspend function seen from Java, so each takes a trailing Continuation
 * and returns Object: either the result or a suspension marker from CoroutinesRoom or
 * withTransaction.
 */
public final class XtreamDao_Impl implements XtreamDao {
    /**
     * The single database that all adapters, shared statements, queries and transactions here are
     * bound to; it is set once in the constructor and never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Created once and reused for every category insert, so the INSERT statement text is compiled
     * once per adapter rather than once per call.
     */
    private final EntityInsertionAdapter __insertionAdapterOfXtreamCategory;

    private final EntityInsertionAdapter __insertionAdapterOfXtreamStream;

    /**
     * A SharedSQLiteStatement must be paired: each acquire is matched by a release in a finally
     * block, so the statement is handed back even when execution throws.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearCategories;

    private final SharedSQLiteStatement __preparedStmtOfClearStreams;

    private final SharedSQLiteStatement __preparedStmtOfSetFavorite;

    public XtreamDao_Impl(RoomDatabase database) {
        this.__db = database;
        // Each bind parameter index here must match the position of its column in createQuery;
        // reordering one without the other writes values into the wrong columns.
        this.__insertionAdapterOfXtreamCategory = new EntityInsertionAdapter(database) {
            public void bind(SupportSQLiteStatement statement, XtreamCategory xtreamCategory) {
                // Each nullable field is tested first, so a null becomes SQL NULL through bindNull
                // instead of being passed to bindString or unboxed.
                if (xtreamCategory.getCategoryId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, xtreamCategory.getCategoryId());
                }
                if (xtreamCategory.getCategoryName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, xtreamCategory.getCategoryName());
                }
                if (xtreamCategory.getParentId() == null) {
                    statement.bindNull(3);
                } else {
                    // parentId is an Integer, unboxed with intValue and widened to the long that
                    // bindLong takes; for example 7 is stored as the integer 7.
                    statement.bindLong(3, xtreamCategory.getParentId().intValue());
                }
            }

            @Override 
            public String createQuery() {
                // OR REPLACE means a row that clashes with an existing row on a unique or
                // primary-key constraint replaces that row instead of failing the insert, so
                // inserting the same category twice leaves one row.
                return "INSERT OR REPLACE INTO `categories` (`categoryId`,`categoryName`,`parentId`) VALUES (?,?,?)";
            }

            // The adapter is used without a type argument, so Room calls this Object overload; the
            // cast sends it to the typed bind above, and anything that is not an XtreamCategory
            // throws ClassCastException.
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (XtreamCategory) entity);
            }
        };
        this.__insertionAdapterOfXtreamStream = new EntityInsertionAdapter(database) { 
            public void bind(SupportSQLiteStatement statement, XtreamStream xtreamStream) {
                // localId is a primitive long and is always bound, but the query wraps this
                // parameter in nullif(?, 0). A localId of 0 is therefore written as NULL, while
                // any other value, such as 42, is written unchanged and, with OR REPLACE,
                // overwrites a row holding the same key.
                statement.bindLong(1, xtreamStream.getLocalId());
                if (xtreamStream.getNum() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, xtreamStream.getNum().intValue());
                }
                if (xtreamStream.getName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, xtreamStream.getName());
                }
                if (xtreamStream.getStreamType() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, xtreamStream.getStreamType());
                }
                if (xtreamStream.getStreamId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, xtreamStream.getStreamId().intValue());
                }
                if (xtreamStream.getStreamIcon() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, xtreamStream.getStreamIcon());
                }
                if (xtreamStream.getEpgChannelId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, xtreamStream.getEpgChannelId());
                }
                if (xtreamStream.getAdded() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, xtreamStream.getAdded());
                }
                if (xtreamStream.getCategoryId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, xtreamStream.getCategoryId());
                }
                if (xtreamStream.getCustomSid() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, xtreamStream.getCustomSid());
                }
                if (xtreamStream.getTvArchive() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, xtreamStream.getTvArchive().intValue());
                }
                if (xtreamStream.getDirectSource() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, xtreamStream.getDirectSource());
                }
                if (xtreamStream.getTvArchiveDuration() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, xtreamStream.getTvArchiveDuration().intValue());
                }
                // The boolean is stored as the integer 1 or 0; the read methods turn any non-zero
                // value back into true.
                statement.bindLong(14, xtreamStream.isFavorite() ? 1 : 0);
            }

            @Override 
            public String createQuery() {
                // Fourteen placeholders in the same order as the fourteen bind calls above. Only
                // the first is passed through nullif, which applies the 0-to-NULL rule for
                // localId.
                return "INSERT OR REPLACE INTO `streams` (`localId`,`num`,`name`,`streamType`,`streamId`,`streamIcon`,`epgChannelId`,`added`,`categoryId`,`customSid`,`tvArchive`,`directSource`,`tvArchiveDuration`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                bind(statement, (XtreamStream) entity);
            }
        };
        // Has no WHERE clause, so executing it empties the categories table; streams are not
        // touched.
        this.__preparedStmtOfClearCategories = new SharedSQLiteStatement(database) {
            @Override 
            public String createQuery() {
                return "DELETE FROM categories";
            }
        };
        this.__preparedStmtOfClearStreams = new SharedSQLiteStatement(database) {
            @Override 
            public String createQuery() {
                return "DELETE FROM streams";
            }
        };
        // Parameter 1 is the 1/0 flag and parameter 2 the streamId; every row with that streamId
        // is updated, which may be none, one or several.
        this.__preparedStmtOfSetFavorite = new SharedSQLiteStatement(database) {
            @Override 
            public String createQuery() {
                return "UPDATE streams SET isFavorite = ? WHERE streamId = ?";
            }
        };
    }

    /**
     * Static entry point that lets ReplaceAllInvoker reach the private replaceAllDefault. The
     * continuation is passed straight through, so the default body suspends within the transaction
     * that withTransaction opened.
     */
    public static Object invokeReplaceAll(XtreamDao_Impl dao, List<XtreamCategory> categories, List<XtreamStream> streams, Continuation continuation) {
        return dao.replaceAllDefault(categories, streams, continuation);
    }

    /**
     * Returns an empty list because every column here is bound and read as a plain string or
     * integer, so no type converters are involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs the interface's default replaceAll body through XtreamDao.DefaultImpls with this DAO as
     * its receiver, so any DAO calls that body makes land back on the methods of this class.
     */
    private Object replaceAllDefault(List<XtreamCategory> categories, List<XtreamStream> streams, Continuation continuation) {
        return XtreamDao.DefaultImpls.replaceAll(this, categories, streams, continuation);
    }

    /**
     * Deletes every category row in its own transaction and returns Unit through the continuation
     * once the callable completes.
     */
    @Override
    public Object clearCategories(Continuation<? super Unit> continuation) {
        // The true flag tells CoroutinesRoom the callable runs in a transaction, so Room
        // dispatches it to its transaction executor rather than running it on the caller's thread.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction begins and released in the
                // outer finally, so it goes back to the shared slot even if beginTransaction or
                // execute throws.
                SupportSQLiteStatement statement = XtreamDao_Impl.this.__preparedStmtOfClearCategories.acquire();
                try {
                    XtreamDao_Impl.this.__db.beginTransaction();
                    try {
                        statement.execute();
                        // If execute throws, this line is skipped and endTransaction in the
                        // finally rolls the delete back; only a statement that completed is
                        // committed.
                        XtreamDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        XtreamDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    XtreamDao_Impl.this.__preparedStmtOfClearCategories.release(statement);
                }
            }

        }, continuation);
    }

    @Override
    public Object clearStreams(Continuation<? super Unit> continuation) {
        // Same acquire, transaction and release pattern as clearCategories, applied to the streams
        // table.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = XtreamDao_Impl.this.__preparedStmtOfClearStreams.acquire();
                try {
                    XtreamDao_Impl.this.__db.beginTransaction();
                    try {
                        statement.execute();
                        XtreamDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        XtreamDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    XtreamDao_Impl.this.__preparedStmtOfClearStreams.release(statement);
                }
            }

        }, continuation);
    }

    @Override
    public Object getAllCategories(Continuation<? super List<XtreamCategory>> continuation) {
        // The query is acquired outside the callable with zero arguments, and it is released only
        // after the cursor has been closed inside the callable.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM categories ORDER BY categoryName ASC", 0);
        // The false flag marks a read that is not wrapped in a transaction. The CancellationSignal
        // lets Room cancel the query when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<XtreamCategory>>() {
            @Override
            public List<XtreamCategory> call() {
                Cursor cursor = DBUtil.query(XtreamDao_Impl.this.__db, query, false, null);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column makes getColumnIndexOrThrow throw instead of reading the wrong field.
                    int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int categoryNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryName");
                    int parentIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                    // The list is presized to the row count; an empty table yields an empty list,
                    // never null.
                    ArrayList<XtreamCategory> categories = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each nullable column is checked with isNull first, because getInt on a
                        // NULL returns 0 and would make a missing parentId look like parent 0.
                        // SQLite sorts NULL names first under ASC.
                        categories.add(new XtreamCategory(cursor.isNull(categoryIdColumn) ? null : cursor.getString(categoryIdColumn), cursor.isNull(categoryNameColumn) ? null : cursor.getString(categoryNameColumn), cursor.isNull(parentIdColumn) ? null : Integer.valueOf(cursor.getInt(parentIdColumn))));
                    }
                    return categories;
                } finally {
                    cursor.close();
                    query.release();
                }
            }


        }, continuation);
    }

    @Override
    public Object getAllStreams(Continuation<? super List<XtreamStream>> continuation) {
        // Streams come back ordered by num ascending; streams whose num is NULL sort before all
        // numbered ones.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM streams ORDER BY num ASC", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<XtreamStream>>() {
            @Override
            public List<XtreamStream> call() {
                Cursor cursor = DBUtil.query(XtreamDao_Impl.this.__db, query, false, null);
                try {
                    int localIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                    int numColumn = CursorUtil.getColumnIndexOrThrow(cursor, "num");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int streamTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
                    int streamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
                    int streamIconColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
                    int epgChannelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
                    int addedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "added");
                    int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int customSidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "customSid");
                    int tvArchiveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchive");
                    int directSourceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "directSource");
                    int tvArchiveDurationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchiveDuration");
                    int isFavoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    ArrayList<XtreamStream> streams = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // localId is a primitive on the entity, so it is read directly without a
                        // null check.
                        long localId = cursor.getLong(localIdColumn);
                        Integer num = cursor.isNull(numColumn) ? null : Integer.valueOf(cursor.getInt(numColumn));
                        String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        String streamType = cursor.isNull(streamTypeColumn) ? null : cursor.getString(streamTypeColumn);
                        // streamId is kept nullable through isNull; reading it with getInt alone
                        // would turn NULL into 0 and make it indistinguishable from stream 0.
                        Integer streamId = cursor.isNull(streamIdColumn) ? null : Integer.valueOf(cursor.getInt(streamIdColumn));
                        String streamIcon = cursor.isNull(streamIconColumn) ? null : cursor.getString(streamIconColumn);
                        String epgChannelId = cursor.isNull(epgChannelIdColumn) ? null : cursor.getString(epgChannelIdColumn);
                        String added = cursor.isNull(addedColumn) ? null : cursor.getString(addedColumn);
                        String categoryId = cursor.isNull(categoryIdColumn) ? null : cursor.getString(categoryIdColumn);
                        String customSid = cursor.isNull(customSidColumn) ? null : cursor.getString(customSidColumn);
                        Integer tvArchive = cursor.isNull(tvArchiveColumn) ? null : Integer.valueOf(cursor.getInt(tvArchiveColumn));
                        String directSource = cursor.isNull(directSourceColumn) ? null : cursor.getString(directSourceColumn);
                        Integer tvArchiveDuration = cursor.isNull(tvArchiveDurationColumn) ? null : Integer.valueOf(cursor.getInt(tvArchiveDurationColumn));
                        // Any non-zero integer counts as a favourite, matching the 1/0 values that
                        // the insertion adapter and setFavorite write.
                        boolean isFavorite = cursor.getInt(isFavoriteColumn) != 0;
                        streams.add(new XtreamStream(localId, num, name, streamType, streamId, streamIcon, epgChannelId, added, categoryId, customSid, tvArchive, directSource, tvArchiveDuration, isFavorite));
                    }
                    return streams;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getFavorites(Continuation<? super List<XtreamStream>> continuation) {
        // The filter matches only the value 1, which is the only non-zero value this class writes.
        // The query has no ORDER BY, so favourites come back in whatever order SQLite scans them.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM streams WHERE isFavorite = 1", 0);
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<XtreamStream>>() {
            @Override
            public List<XtreamStream> call() {
                // The mapping below is the same column-by-column conversion as getAllStreams; a
                // change to the streams schema must be mirrored in all three stream readers.
                Cursor cursor = DBUtil.query(XtreamDao_Impl.this.__db, query, false, null);
                try {
                    int localIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                    int numColumn = CursorUtil.getColumnIndexOrThrow(cursor, "num");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int streamTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
                    int streamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
                    int streamIconColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
                    int epgChannelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
                    int addedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "added");
                    int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int customSidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "customSid");
                    int tvArchiveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchive");
                    int directSourceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "directSource");
                    int tvArchiveDurationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchiveDuration");
                    int isFavoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    ArrayList<XtreamStream> streams = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long localId = cursor.getLong(localIdColumn);
                        Integer num = cursor.isNull(numColumn) ? null : Integer.valueOf(cursor.getInt(numColumn));
                        String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        String streamType = cursor.isNull(streamTypeColumn) ? null : cursor.getString(streamTypeColumn);
                        Integer streamId = cursor.isNull(streamIdColumn) ? null : Integer.valueOf(cursor.getInt(streamIdColumn));
                        String streamIcon = cursor.isNull(streamIconColumn) ? null : cursor.getString(streamIconColumn);
                        String epgChannelId = cursor.isNull(epgChannelIdColumn) ? null : cursor.getString(epgChannelIdColumn);
                        String added = cursor.isNull(addedColumn) ? null : cursor.getString(addedColumn);
                        String categoryId = cursor.isNull(categoryIdColumn) ? null : cursor.getString(categoryIdColumn);
                        String customSid = cursor.isNull(customSidColumn) ? null : cursor.getString(customSidColumn);
                        Integer tvArchive = cursor.isNull(tvArchiveColumn) ? null : Integer.valueOf(cursor.getInt(tvArchiveColumn));
                        String directSource = cursor.isNull(directSourceColumn) ? null : cursor.getString(directSourceColumn);
                        Integer tvArchiveDuration = cursor.isNull(tvArchiveDurationColumn) ? null : Integer.valueOf(cursor.getInt(tvArchiveDurationColumn));
                        boolean isFavorite = cursor.getInt(isFavoriteColumn) != 0;
                        streams.add(new XtreamStream(localId, num, name, streamType, streamId, streamIcon, epgChannelId, added, categoryId, customSid, tvArchive, directSource, tvArchiveDuration, isFavorite));
                    }
                    return streams;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getStreamsByCategory(String categoryId, Continuation<? super List<XtreamStream>> continuation) {
        // One placeholder, bound before the callable is built so the bound query is captured by
        // the anonymous class.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM streams WHERE categoryId = ? ORDER BY num ASC", 1);
        // A null categoryId is bound as NULL, and in SQL the test categoryId = NULL is never true,
        // so a null argument returns an empty list rather than the uncategorised streams.
        if (categoryId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, categoryId);
        }
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<List<XtreamStream>>() {
            @Override
            public List<XtreamStream> call() {
                Cursor cursor = DBUtil.query(XtreamDao_Impl.this.__db, query, false, null);
                try {
                    int localIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
                    int numColumn = CursorUtil.getColumnIndexOrThrow(cursor, "num");
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int streamTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamType");
                    int streamIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamId");
                    int streamIconColumn = CursorUtil.getColumnIndexOrThrow(cursor, "streamIcon");
                    int epgChannelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "epgChannelId");
                    int addedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "added");
                    int categoryIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "categoryId");
                    int customSidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "customSid");
                    int tvArchiveColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchive");
                    int directSourceColumn = CursorUtil.getColumnIndexOrThrow(cursor, "directSource");
                    int tvArchiveDurationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "tvArchiveDuration");
                    int isFavoriteColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
                    ArrayList<XtreamStream> streams = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long localId = cursor.getLong(localIdColumn);
                        Integer num = cursor.isNull(numColumn) ? null : Integer.valueOf(cursor.getInt(numColumn));
                        String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
                        String streamType = cursor.isNull(streamTypeColumn) ? null : cursor.getString(streamTypeColumn);
                        Integer streamId = cursor.isNull(streamIdColumn) ? null : Integer.valueOf(cursor.getInt(streamIdColumn));
                        String streamIcon = cursor.isNull(streamIconColumn) ? null : cursor.getString(streamIconColumn);
                        String epgChannelId = cursor.isNull(epgChannelIdColumn) ? null : cursor.getString(epgChannelIdColumn);
                        String added = cursor.isNull(addedColumn) ? null : cursor.getString(addedColumn);
                        // Named streamCategoryId so it does not shadow the method's categoryId
                        // parameter that the query was bound with.
                        String streamCategoryId = cursor.isNull(categoryIdColumn) ? null : cursor.getString(categoryIdColumn);
                        String customSid = cursor.isNull(customSidColumn) ? null : cursor.getString(customSidColumn);
                        Integer tvArchive = cursor.isNull(tvArchiveColumn) ? null : Integer.valueOf(cursor.getInt(tvArchiveColumn));
                        String directSource = cursor.isNull(directSourceColumn) ? null : cursor.getString(directSourceColumn);
                        Integer tvArchiveDuration = cursor.isNull(tvArchiveDurationColumn) ? null : Integer.valueOf(cursor.getInt(tvArchiveDurationColumn));
                        boolean isFavorite = cursor.getInt(isFavoriteColumn) != 0;
                        streams.add(new XtreamStream(localId, num, name, streamType, streamId, streamIcon, epgChannelId, added, streamCategoryId, customSid, tvArchive, directSource, tvArchiveDuration, isFavorite));
                    }
                    return streams;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts the whole list in one transaction: if any row fails, no row from this call is kept.
     */
    @Override
    public Object insertCategories(final List<XtreamCategory> categories, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                XtreamDao_Impl.this.__db.beginTransaction();
                try {
                    // The adapter binds and executes its one compiled statement once per element;
                    // an empty list inserts nothing and commits an empty transaction.
                    XtreamDao_Impl.this.__insertionAdapterOfXtreamCategory.insert(categories);
                    XtreamDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    XtreamDao_Impl.this.__db.endTransaction();
                }
            }

        }, continuation);
    }

    @Override
    public Object insertStreams(final List<XtreamStream> streams, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                XtreamDao_Impl.this.__db.beginTransaction();
                try {
                    // Each stream passes through the nullif rule on localId; entities that carry
                    // localId 0 are all written with NULL in that column.
                    XtreamDao_Impl.this.__insertionAdapterOfXtreamStream.insert(streams);
                    XtreamDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    XtreamDao_Impl.this.__db.endTransaction();
                }
            }

        }, continuation);
    }

    /**
     * Unlike the other writes, this runs through withTransaction, so the default body and every
     * suspend DAO call it makes share one transaction and roll back together if anything throws.
     */
    @Override
    public Object replaceAll(final List<XtreamCategory> categories, final List<XtreamStream> streams, Continuation<? super Unit> continuation) {
        // Captures this DAO and both lists; withTransaction invokes it with its own continuation,
        // which leads to invokeReplaceAll and then the default body.
        ReplaceAllInvoker replaceAllInvoker = new ReplaceAllInvoker(this, categories, streams);
        return RoomDatabaseKt.withTransaction(this.__db, replaceAllInvoker, continuation);
    }

    @Override
    public Object setFavorite(final int streamId, final boolean isFav, Continuation<? super Unit> continuation) {
        // The lambda reads the final parameters streamId and isFav when the callable runs on
        // Room's executor.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement statement = XtreamDao_Impl.this.__preparedStmtOfSetFavorite.acquire();
                // Binding happens right after acquire and before the try; for example
                // setFavorite(12, true) binds 1 and 12 and sets isFavorite to 1 on every row whose
                // streamId is 12.
                statement.bindLong(1, isFav ? 1 : 0);
                statement.bindLong(2, streamId);
                try {
                    XtreamDao_Impl.this.__db.beginTransaction();
                    try {
                        // If no row has that streamId the UPDATE changes nothing and raises no
                        // error; the transaction still commits.
                        statement.execute();
                        XtreamDao_Impl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        XtreamDao_Impl.this.__db.endTransaction();
                    }
                } finally {
                    XtreamDao_Impl.this.__preparedStmtOfSetFavorite.release(statement);
                }
            }

        }, continuation);
    }
}
