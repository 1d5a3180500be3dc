/*
 * Implements the database at schema version 4 and hands out one lazily built DAO of each kind.
 * Room calls createOpenHelper to get the SQLite helper, whose delegate does the schema work.
 * createAllTables runs on a fresh file, dropAllTables runs before a destructive rebuild,
 * onPreMigrate and onPostMigrate run around a migration, and onValidateSchema compares the live
 * tables with the expected shape. onOpen records the database and starts invalidation tracking.
 * createAllTables stores an identity hash in room_master_table that is the same string passed as
 * both hashes to RoomOpenHelper, so a file built by this schema matches on the next open.
 */
package com.mm.droid.livetv.btvapk.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first xtreamDao call and then reused; lazy's default synchronized mode means
   * concurrent first calls still share one instance.
   */
  private val _xtreamDao: Lazy<XtreamDao> = lazy {
    XtreamDao_Impl(this)
  }

  private val _epgDao: Lazy<EpgDao> = lazy {
    EpgDao_Impl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Room compares the version 4 passed here with the file's stored version to choose between
    // creating, migrating or rebuilding.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(4) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // categoryId is the text primary key, so a second row with the same id conflicts instead
        // of adding a duplicate.
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `parentId` INTEGER, PRIMARY KEY(`categoryId`))")
        // localId is the autoincrement key, so streamId carries no uniqueness and one stream can
        // appear in several rows; isFavorite is the only non-null data column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `streams` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER, `name` TEXT, `streamType` TEXT, `streamId` INTEGER, `streamIcon` TEXT, `epgChannelId` TEXT, `added` TEXT, `categoryId` TEXT, `customSid` TEXT, `tvArchive` INTEGER, `directSource` TEXT, `tvArchiveDuration` INTEGER, `isFavorite` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_streams_streamId` ON `streams` (`streamId`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_streams_categoryId` ON `streams` (`categoryId`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `epg_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stream_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `start_timestamp` INTEGER NOT NULL, `stop_timestamp` INTEGER NOT NULL, `start_str` TEXT NOT NULL, `end_str` TEXT NOT NULL)")
        // Unique on (stream_id, start_timestamp), so each channel holds at most one programme per
        // start time and a repeated pair conflicts on insert.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_epg_table_stream_id_start_timestamp` ON `epg_table` (`stream_id`, `start_timestamp`)")
        // These two indexes let lookups filter on stop_timestamp, alone or within one stream_id,
        // without scanning the whole table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_table_stop_timestamp` ON `epg_table` (`stop_timestamp`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_epg_table_stream_id_stop_timestamp` ON `epg_table` (`stream_id`, `stop_timestamp`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // A single row with id 42 holds the identity hash; INSERT OR REPLACE keeps it to one row
        // if creation runs again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '674a14fa775ce3794dc60edc4a5982b4')")
      }

      // Drops only the three app tables, then tells each registered callback that a destructive
      // migration happened.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `categories`")
        db.execSQL("DROP TABLE IF EXISTS `streams`")
        db.execSQL("DROP TABLE IF EXISTS `epg_table`")
        // mCallbacks is read once into a local, so the null check and the loop see the same list.
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new file and forwards the event to each registered
      // callback in order.
      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // Stores db in mDatabase and starts the invalidation tracker before forwarding, so callbacks
      // already see a usable database with tracking in place.
      public override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Drop leftover FTS content sync triggers before migrating.
        val existingTriggers = buildList<String> {
          // Every trigger name is read into a list, and use closes the cursor, before any DROP
          // runs, so the schema does not change while sqlite_master is still being read.
          db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
              add(cursor.getString(0))
            }
          }
        }
        for (triggerName in existingTriggers) {
          // Only triggers with the room_fts_content_sync_ prefix are dropped; any other trigger in
          // the file is left alone.
          if (triggerName.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
          }
        }
      }

      // Nothing runs after a migration.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks categories, then streams, then epg_table. Each check builds the expected TableInfo
      // and compares it with TableInfo.read from the file. The first mismatch returns a failure
      // naming that table and showing both shapes, so the later tables are not checked.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsCategories: MutableMap<String, TableInfo.Column> = HashMap(3)
        // The arguments are name, SQL type, not-null flag, primary key position (1 for the first
        // key column, 0 for none), default value, and a source flag of 1.
        _columnsCategories.put("categoryId", TableInfo.Column("categoryId", "TEXT", true, 1, null, 1))
        _columnsCategories.put("categoryName", TableInfo.Column("categoryName", "TEXT", true, 0, null, 1))
        _columnsCategories.put("parentId", TableInfo.Column("parentId", "INTEGER", false, 0, null, 1))
        val _foreignKeysCategories: Set<TableInfo.ForeignKey> = HashSet(0)
        val _indicesCategories: MutableSet<TableInfo.Index> = HashSet(0)
        val _infoCategories: TableInfo = TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories)
        val _existingCategories: TableInfo = TableInfo.read(db, "categories")
        // TableInfo equality covers columns, foreign keys and indices, so a missing or extra index
        // fails validation as well as a column change does.
        if (!_infoCategories.equals(_existingCategories)) {
          return RoomOpenHelper.ValidationResult(false, """
              |categories(com.mm.droid.livetv.btvapk.data.XtreamCategory).
              | Expected:
              |""".trimMargin() + _infoCategories + """
              |
              | Found:
              |""".trimMargin() + _existingCategories)
        }
        // All 14 stream columns must match their CREATE TABLE definitions; localId is the only
        // column with a non-zero key position.
        val _columnsStreams: MutableMap<String, TableInfo.Column> = HashMap(14)
        _columnsStreams.put("localId", TableInfo.Column("localId", "INTEGER", true, 1, null, 1))
        _columnsStreams.put("num", TableInfo.Column("num", "INTEGER", false, 0, null, 1))
        _columnsStreams.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
        _columnsStreams.put("streamType", TableInfo.Column("streamType", "TEXT", false, 0, null, 1))
        _columnsStreams.put("streamId", TableInfo.Column("streamId", "INTEGER", false, 0, null, 1))
        _columnsStreams.put("streamIcon", TableInfo.Column("streamIcon", "TEXT", false, 0, null, 1))
        _columnsStreams.put("epgChannelId", TableInfo.Column("epgChannelId", "TEXT", false, 0, null, 1))
        _columnsStreams.put("added", TableInfo.Column("added", "TEXT", false, 0, null, 1))
        _columnsStreams.put("categoryId", TableInfo.Column("categoryId", "TEXT", false, 0, null, 1))
        _columnsStreams.put("customSid", TableInfo.Column("customSid", "TEXT", false, 0, null, 1))
        _columnsStreams.put("tvArchive", TableInfo.Column("tvArchive", "INTEGER", false, 0, null, 1))
        _columnsStreams.put("directSource", TableInfo.Column("directSource", "TEXT", false, 0, null, 1))
        _columnsStreams.put("tvArchiveDuration", TableInfo.Column("tvArchiveDuration", "INTEGER", false, 0, null, 1))
        _columnsStreams.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1))
        val _foreignKeysStreams: Set<TableInfo.ForeignKey> = HashSet(0)
        // The two non-unique ascending indices must match the CREATE INDEX statements in
        // createAllTables by name, uniqueness and column order.
        val _indicesStreams: MutableSet<TableInfo.Index> = HashSet(2)
        _indicesStreams.add(TableInfo.Index("index_streams_streamId", false, listOf("streamId"), listOf("ASC")))
        _indicesStreams.add(TableInfo.Index("index_streams_categoryId", false, listOf("categoryId"), listOf("ASC")))
        val _infoStreams: TableInfo = TableInfo("streams", _columnsStreams, _foreignKeysStreams, _indicesStreams)
        val _existingStreams: TableInfo = TableInfo.read(db, "streams")
        if (!_infoStreams.equals(_existingStreams)) {
          return RoomOpenHelper.ValidationResult(false, """
              |streams(com.mm.droid.livetv.btvapk.data.XtreamStream).
              | Expected:
              |""".trimMargin() + _infoStreams + """
              |
              | Found:
              |""".trimMargin() + _existingStreams)
        }
        // In epg_table, only description may be null; every other column is not-null and id is the
        // single key column.
        val _columnsEpgTable: MutableMap<String, TableInfo.Column> = HashMap(8)
        _columnsEpgTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsEpgTable.put("stream_id", TableInfo.Column("stream_id", "INTEGER", true, 0, null, 1))
        _columnsEpgTable.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsEpgTable.put("description", TableInfo.Column("description", "TEXT", false, 0, null, 1))
        _columnsEpgTable.put("start_timestamp", TableInfo.Column("start_timestamp", "INTEGER", true, 0, null, 1))
        _columnsEpgTable.put("stop_timestamp", TableInfo.Column("stop_timestamp", "INTEGER", true, 0, null, 1))
        _columnsEpgTable.put("start_str", TableInfo.Column("start_str", "TEXT", true, 0, null, 1))
        _columnsEpgTable.put("end_str", TableInfo.Column("end_str", "TEXT", true, 0, null, 1))
        val _foreignKeysEpgTable: Set<TableInfo.ForeignKey> = HashSet(0)
        val _indicesEpgTable: MutableSet<TableInfo.Index> = HashSet(3)
        // The true here must agree with CREATE UNIQUE INDEX; if the unique flag differs,
        // validation fails.
        _indicesEpgTable.add(TableInfo.Index("index_epg_table_stream_id_start_timestamp", true, listOf("stream_id", "start_timestamp"), listOf("ASC", "ASC")))
        _indicesEpgTable.add(TableInfo.Index("index_epg_table_stop_timestamp", false, listOf("stop_timestamp"), listOf("ASC")))
        _indicesEpgTable.add(TableInfo.Index("index_epg_table_stream_id_stop_timestamp", false, listOf("stream_id", "stop_timestamp"), listOf("ASC", "ASC")))
        val _infoEpgTable: TableInfo = TableInfo("epg_table", _columnsEpgTable, _foreignKeysEpgTable, _indicesEpgTable)
        val _existingEpgTable: TableInfo = TableInfo.read(db, "epg_table")
        if (!_infoEpgTable.equals(_existingEpgTable)) {
          return RoomOpenHelper.ValidationResult(false, """
              |epg_table(com.mm.droid.livetv.btvapk.data.local.EpgEntity).
              | Expected:
              |""".trimMargin() + _infoEpgTable + """
              |
              | Found:
              |""".trimMargin() + _existingEpgTable)
        }
        // Reached only when all three tables match; null means there is no error message.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "674a14fa775ce3794dc60edc4a5982b4", "674a14fa775ce3794dc60edc4a5982b4")
    // Passes the database name and the delegate callback to the helper factory that the config
    // carries; the delegate acts only when that helper opens the file.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
      SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * Watches the three tables so observing queries rerun after writes. There are no FTS shadow
   * tables or views, so both maps are empty.
   */
  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories", "streams", "epg_table")
  }

  /**
   * Refuses the main thread, then deletes every row of the three tables in one transaction. After
   * the transaction ends, whether or not it committed, a full WAL checkpoint runs. VACUUM then
   * shrinks the file, but it is skipped while an outer transaction is still open because SQLite
   * cannot VACUUM inside one.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `categories`")
      _db.execSQL("DELETE FROM `streams`")
      _db.execSQL("DELETE FROM `epg_table`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint cursor is closed at once and its result is not read.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO class to the converter classes it needs, taken from that DAO's implementation.
   */
  override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(XtreamDao::class.java, XtreamDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EpgDao::class.java, EpgDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * No auto-migrations are returned, and getDatabase adds no manual ones, so a version change
   * falls to fallbackToDestructiveMigration, which drops and rebuilds the tables.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Returns the same lazily built DAO on every call.
   */
  override fun xtreamDao(): XtreamDao = _xtreamDao.value

  override fun epgDao(): EpgDao = _epgDao.value
}
