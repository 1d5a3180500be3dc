package com.mm.droid.livetv.btvapk.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.I_2
import androidx.room.InvalidationTracker
import androidx.room.J_2
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import helperconfig.HelperConfiguration
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import openhelper.OpenHelperCallback
import sqlite.SqlDatabase
import sqlite.SqlOpenHelper
import tableinfo.TableColumn
import tableinfo.TableIndex
import tableinfo.TableSchema

/**
 * Holds three tables: categories, streams and epg_table. Their names must agree across the create,
 * drop, validation, invalidation tracker and clearAllTables lists.
 */
class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on first access and then reused for the life of this database object.
   */
  private val _xtreamDao: Lazy<XtreamDao> = lazy {
    XtreamDao_Impl(this)
  }

  private val _epgDao: Lazy<EpgDao> = lazy {
    EpgDao_Impl(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SqlOpenHelper {
    // Room runs these hooks when the file is created, opened or migrated.
    val _openCallback: OpenHelperCallback = OpenHelperCallback(config, object : I_2(4) {
      override fun createAllTables(db: SqlDatabase) {
        db.execSql("CREATE TABLE IF NOT EXISTS `categories` (`categoryId` TEXT NOT NULL, `categoryName` TEXT NOT NULL, `parentId` INTEGER, PRIMARY KEY(`categoryId`))")
        // localId is the row key. streamId is indexed but not unique, so one stream id can appear
        // in several rows.
        db.execSql("CREATE TABLE IF NOT EXISTS `streams` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER, `name` TEXT, `streamType` TEXT, `streamId` INTEGER, `streamIcon` TEXT, `epgChannelId` TEXT, `added` TEXT, `categoryId` TEXT, `customSid` TEXT, `tvArchive` INTEGER, `directSource` TEXT, `tvArchiveDuration` INTEGER, `isFavorite` INTEGER NOT NULL)")
        db.execSql("CREATE INDEX IF NOT EXISTS `index_streams_streamId` ON `streams` (`streamId`)")
        db.execSql("CREATE INDEX IF NOT EXISTS `index_streams_categoryId` ON `streams` (`categoryId`)")
        db.execSql("CREATE TABLE IF NOT EXISTS `epg_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stream_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `start_timestamp` INTEGER NOT NULL, `stop_timestamp` INTEGER NOT NULL, `start_str` TEXT NOT NULL, `end_str` TEXT NOT NULL)")
        // Unique on (stream_id, start_timestamp), so a second programme for the same stream and
        // start time conflicts on insert.
        db.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_epg_table_stream_id_start_timestamp` ON `epg_table` (`stream_id`, `start_timestamp`)")
        // The stop_timestamp indexes serve lookups by end time, with and without a stream filter.
        db.execSql("CREATE INDEX IF NOT EXISTS `index_epg_table_stop_timestamp` ON `epg_table` (`stop_timestamp`)")
        db.execSql("CREATE INDEX IF NOT EXISTS `index_epg_table_stream_id_stop_timestamp` ON `epg_table` (`stream_id`, `stop_timestamp`)")
        db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps a single row holding the schema identity hash.
        db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '674a14fa775ce3794dc60edc4a5982b4')")
      }

      // Drops only the three app tables. Registered callbacks are then notified that the data was
      // discarded.
      override fun dropAllTables(db: SqlDatabase) {
        db.execSql("DROP TABLE IF EXISTS `categories`")
        db.execSql("DROP TABLE IF EXISTS `streams`")
        db.execSql("DROP TABLE IF EXISTS `epg_table`")
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SqlDatabase) {
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      // mDatabase is set before the invalidation tracker starts and before callbacks run, so both
      // see the open database.
      public override fun onOpen(db: SqlDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks = mCallbacks
        if (_callbacks != null) {
          for (_callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SqlDatabase) {
        // Drop leftover FTS content sync triggers before migrating.
        val existingTriggers = buildList<String> {
          // Names are collected first and the triggers dropped afterwards, so sqlite_master is not
          // changed while its cursor is open.
          db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
              add(cursor.getString(0))
            }
          }
        }
        for (triggerName in existingTriggers) {
          // Only triggers with this prefix are dropped; any other trigger survives the migration.
          if (triggerName.startsWith("room_fts_content_sync_")) {
            db.execSql("DROP TRIGGER IF EXISTS $triggerName")
          }
        }
      }

      override fun onPostMigrate(db: SqlDatabase) {
      }

      // Checks each table's expected columns and indices against the file. The first mismatch
      // returns false with an Expected/Found message, and later tables are not checked.
      override fun onValidateSchema(db: SqlDatabase): J_2 {
        val _columnsCategories: MutableMap<String, TableColumn> = HashMap(3)
        _columnsCategories.put("categoryId", TableColumn(1, "categoryId", "TEXT", null, true, 1))
        _columnsCategories.put("categoryName", TableColumn(0, "categoryName", "TEXT", null, true, 1))
        _columnsCategories.put("parentId", TableColumn(0, "parentId", "INTEGER", null, false, 1))
        val _foreignKeysCategories: Set<Nothing> = HashSet(0)
        val _indicesCategories: MutableSet<TableIndex> = HashSet(0)
        val _infoCategories: TableSchema = TableSchema("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories)
        val _existingCategories: TableSchema = TableSchema.read(db, "categories")
        if (!_infoCategories.equals(_existingCategories)) {
          return J_2(false, """
              |categories(com.mm.droid.livetv.btvapk.data.XtreamCategory).
              | Expected:
              |""".trimMargin() + _infoCategories + """
              |
              | Found:
              |""".trimMargin() + _existingCategories)
        }
        // Fourteen columns. Only localId and isFavorite are NOT NULL, matching the CREATE TABLE
        // above.
        val _columnsStreams: MutableMap<String, TableColumn> = HashMap(14)
        _columnsStreams.put("localId", TableColumn(1, "localId", "INTEGER", null, true, 1))
        _columnsStreams.put("num", TableColumn(0, "num", "INTEGER", null, false, 1))
        _columnsStreams.put("name", TableColumn(0, "name", "TEXT", null, false, 1))
        _columnsStreams.put("streamType", TableColumn(0, "streamType", "TEXT", null, false, 1))
        _columnsStreams.put("streamId", TableColumn(0, "streamId", "INTEGER", null, false, 1))
        _columnsStreams.put("streamIcon", TableColumn(0, "streamIcon", "TEXT", null, false, 1))
        _columnsStreams.put("epgChannelId", TableColumn(0, "epgChannelId", "TEXT", null, false, 1))
        _columnsStreams.put("added", TableColumn(0, "added", "TEXT", null, false, 1))
        _columnsStreams.put("categoryId", TableColumn(0, "categoryId", "TEXT", null, false, 1))
        _columnsStreams.put("customSid", TableColumn(0, "customSid", "TEXT", null, false, 1))
        _columnsStreams.put("tvArchive", TableColumn(0, "tvArchive", "INTEGER", null, false, 1))
        _columnsStreams.put("directSource", TableColumn(0, "directSource", "TEXT", null, false, 1))
        _columnsStreams.put("tvArchiveDuration", TableColumn(0, "tvArchiveDuration", "INTEGER", null, false, 1))
        _columnsStreams.put("isFavorite", TableColumn(0, "isFavorite", "INTEGER", null, true, 1))
        val _foreignKeysStreams: Set<Nothing> = HashSet(0)
        val _indicesStreams: MutableSet<TableIndex> = HashSet(2)
        _indicesStreams.add(TableIndex("index_streams_streamId", false, listOf("streamId"), listOf("ASC")))
        _indicesStreams.add(TableIndex("index_streams_categoryId", false, listOf("categoryId"), listOf("ASC")))
        val _infoStreams: TableSchema = TableSchema("streams", _columnsStreams, _foreignKeysStreams, _indicesStreams)
        val _existingStreams: TableSchema = TableSchema.read(db, "streams")
        if (!_infoStreams.equals(_existingStreams)) {
          return J_2(false, """
              |streams(com.mm.droid.livetv.btvapk.data.XtreamStream).
              | Expected:
              |""".trimMargin() + _infoStreams + """
              |
              | Found:
              |""".trimMargin() + _existingStreams)
        }
        val _columnsEpgTable: MutableMap<String, TableColumn> = HashMap(8)
        _columnsEpgTable.put("id", TableColumn(1, "id", "INTEGER", null, true, 1))
        _columnsEpgTable.put("stream_id", TableColumn(0, "stream_id", "INTEGER", null, true, 1))
        _columnsEpgTable.put("title", TableColumn(0, "title", "TEXT", null, true, 1))
        _columnsEpgTable.put("description", TableColumn(0, "description", "TEXT", null, false, 1))
        _columnsEpgTable.put("start_timestamp", TableColumn(0, "start_timestamp", "INTEGER", null, true, 1))
        _columnsEpgTable.put("stop_timestamp", TableColumn(0, "stop_timestamp", "INTEGER", null, true, 1))
        _columnsEpgTable.put("start_str", TableColumn(0, "start_str", "TEXT", null, true, 1))
        _columnsEpgTable.put("end_str", TableColumn(0, "end_str", "TEXT", null, true, 1))
        val _foreignKeysEpgTable: Set<Nothing> = HashSet(0)
        // Index names, uniqueness and column order must match the CREATE INDEX statements exactly,
        // or validation fails.
        val _indicesEpgTable: MutableSet<TableIndex> = HashSet(3)
        _indicesEpgTable.add(TableIndex("index_epg_table_stream_id_start_timestamp", true, listOf("stream_id", "start_timestamp"), listOf("ASC", "ASC")))
        _indicesEpgTable.add(TableIndex("index_epg_table_stop_timestamp", false, listOf("stop_timestamp"), listOf("ASC")))
        _indicesEpgTable.add(TableIndex("index_epg_table_stream_id_stop_timestamp", false, listOf("stream_id", "stop_timestamp"), listOf("ASC", "ASC")))
        val _infoEpgTable: TableSchema = TableSchema("epg_table", _columnsEpgTable, _foreignKeysEpgTable, _indicesEpgTable)
        val _existingEpgTable: TableSchema = TableSchema.read(db, "epg_table")
        if (!_infoEpgTable.equals(_existingEpgTable)) {
          return J_2(false, """
              |epg_table(com.mm.droid.livetv.btvapk.data.local.EpgEntity).
              | Expected:
              |""".trimMargin() + _infoEpgTable + """
              |
              | Found:
              |""".trimMargin() + _existingEpgTable)
        }
        return J_2(true, null)
      }
    })
    // The helper factory comes from the configuration, so the database builder chooses the SQLite
    // implementation.
    val _sqliteConfig: HelperConfiguration = HelperConfiguration(config.context, config.name, _openCallback)
    val _helper: SqlOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = HashMap(0)
    val _viewTables: MutableMap<String, Set<String>> = HashMap(0)
    // These are the tables watched for changes. No shadow or view tables exist.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "categories", "streams", "epg_table")
  }

  /**
   * All three tables are emptied in one transaction, so a failure leaves every table intact.
   */
  public override fun clearAllTables() {
    // Calling this on the main thread throws.
    super.assertNotMainThread()
    val _db: SqlDatabase = super.getOpenHelper().getWritableDatabase()
    try {
      super.beginTransaction()
      _db.execSql("DELETE FROM `categories`")
      _db.execSql("DELETE FROM `streams`")
      _db.execSql("DELETE FROM `epg_table`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This runs after endTransaction, even when the delete failed. The checkpoint copies the WAL
      // back into the main file, and VACUUM then shrinks it. VACUUM cannot run inside a
      // transaction, hence the check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSql("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO to the type converters its implementation requires.
   */
  override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(XtreamDao::class.java, XtreamDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EpgDao::class.java, EpgDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations are declared. Schema changes rely on the destructive fallback set in the
   * builder.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  override fun xtreamDao(): XtreamDao = _xtreamDao.value

  override fun epgDao(): EpgDao = _epgDao.value
}
