/*
 * Builds Room's concrete database on top of AppDatabase by wiring a SQLite open helper whose
 * delegate creates, drops, opens and validates eight app tables at schema version 3. On open, the
 * helper either creates the tables for a new file or runs migrations and then checks the tables
 * column by column against what the entities expect. The DAO accessors hand out lazily built
 * implementations bound to this database. The invalidation tracker watches the same eight tables.
 * clearAllTables empties every table in one transaction, then checkpoints and vacuums the file.
 */
package com.valnonix.ai.camera.data.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.task.db.ClipDao
import app.task.db.DigitalPicFailDao
import dao.FaceDao
import app.task.db.ItemDao
import app.task.db.LocalStore
import app.task.db.ReportEventDao as LocalStoreImpl
import app.task.db.LogDao
import dao.LogDaoImpl
import dao.SettingsDao
import dao.UploadDao
import app.task.db.WorkerDao
import java.util.Collections

class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first call to templateDao() with this database as its owner; Kotlin's default
   * lazy is synchronized, so concurrent first calls still share one instance, which templateDao()
   * hands out as a ClipDao.
   */
  private val _templateDao: WorkerDao by lazy {
    WorkerDao(this)
  }

  /**
   * Same lazy pattern: this DigitalPicFailDao instance backs workerDao(), which returns it typed
   * as ItemDao.
   */
  private val _workerDao: DigitalPicFailDao by lazy {
    DigitalPicFailDao(this)
  }

  /**
   * The imported ReportEventDao is aliased as LocalStoreImpl here; this instance backs
   * sourceDao(), which returns it as LocalStore.
   */
  private val _sourceDao: LocalStoreImpl by lazy {
    LocalStoreImpl(this)
  }

  /**
   * Backs reportEventDao(), which returns it as LogDao.
   */
  private val _reportEventDao: LogDaoImpl by lazy {
    LogDaoImpl(this)
  }

  /**
   * Called by Room from the database configuration; all schema work lives in the delegate below,
   * and the returned helper opens the file only when a readable or writable database is first
   * requested.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(3) fixes schema version 3; together with the two hash strings passed after the
    // delegate, RoomOpenHelper compares the identity hash stored in room_master_table on open, so
    // any change to the tables below needs a new version and hash together.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        // Runs only for a new database file or after dropAllTables; IF NOT EXISTS keeps a rerun
        // from failing. template_category and template are keyed by their TEXT id, so inserting an
        // existing id conflicts instead of adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `template_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `template` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `videoUrl` TEXT, `videoGifUrl` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // AUTOINCREMENT on the INTEGER id means SQLite never reuses an id after deletion; the high
        // mark is kept in sqlite_sequence.
        db.execSQL("CREATE TABLE IF NOT EXISTS `worker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetPath` TEXT, `coverPath` TEXT NOT NULL, `modifyTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `workFuncType` INTEGER NOT NULL, `workFileType` INTEGER NOT NULL, `taskId` TEXT, `isNeedNotify` INTEGER NOT NULL, `isNeedShowBgTipDialog` INTEGER NOT NULL, `leftTime` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `source` (`sourcePath` TEXT NOT NULL, `faceFusion` TEXT NOT NULL, `faceMatting` TEXT NOT NULL, `faceEffects` TEXT NOT NULL, `compressOriginalMatt` TEXT NOT NULL, `cropTransparent` TEXT NOT NULL, `faceDetectSuccess` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `things` (`thingsPath` TEXT NOT NULL, `faceFusion` TEXT NOT NULL, `faceMatting` TEXT NOT NULL, `compressOriginalMatt` TEXT NOT NULL, `cropTransparent` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `digital_pic_fail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `prepareTrainId` TEXT NOT NULL, `errorMsg` TEXT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `collection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageTaskId` TEXT NOT NULL, `thirdId` TEXT NOT NULL, `thirdMaterialItemId` TEXT NOT NULL, `materialCategoryName` TEXT NOT NULL, `thirdMaterialItemUrl` TEXT NOT NULL, `trainTaskId` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `imgUrls` TEXT NOT NULL, `createTime` INTEGER NOT NULL)")
        // report_event is keyed by its TEXT id, not by key or ts, so two events with the same id
        // cannot both be stored.
        db.execSQL("CREATE TABLE IF NOT EXISTS `report_event` (`key` TEXT NOT NULL, `ts` INTEGER NOT NULL, `id` TEXT NOT NULL, `ext` TEXT, PRIMARY KEY(`id`))")
        // room_master_table holds one row with id 42 carrying the identity hash; INSERT OR REPLACE
        // overwrites that row when tables are recreated, so no duplicate appears.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c0ea3c38da048320bafdd54a7c48d4cd')")
      }

      // Used for destructive fallback: drops the eight app tables but not room_master_table, whose
      // row createAllTables later replaces; registered callbacks are told only after the tables
      // are gone.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `template_category`")
        db.execSQL("DROP TABLE IF EXISTS `template`")
        db.execSQL("DROP TABLE IF EXISTS `worker`")
        db.execSQL("DROP TABLE IF EXISTS `source`")
        db.execSQL("DROP TABLE IF EXISTS `things`")
        db.execSQL("DROP TABLE IF EXISTS `digital_pic_fail`")
        db.execSQL("DROP TABLE IF EXISTS `collection`")
        db.execSQL("DROP TABLE IF EXISTS `report_event`")
        // mCallbacks is null when no callbacks were registered, so each forwarding loop checks it
        // first.
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new file and only forwards to registered callbacks.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase must be set before the invalidation tracker is initialised and before
        // callbacks run, so both work against this open connection.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!!.get(_i).onOpen(db)
          }
        }
      }

      // Removes any Room FTS sync triggers before migrations alter tables; none of the tables
      // created here are FTS tables.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      // Nothing to rebuild after migration because no FTS tables or views are declared.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // For each table in turn it builds the expected TableInfo, reads the real one from the file
      // and returns an invalid result at the first mismatch, so later tables go unchecked; the
      // message names the table and its entity class, then prints expected and found.
      public override fun onValidateSchema(db: SupportSQLiteDatabase):
          RoomOpenHelper.ValidationResult {
        val _columnsTemplateCategory: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        // Column arguments are name, declared type, not-null flag, primary-key position (1 for the
        // key column, 0 otherwise), default value (none) and origin; equality matches columns by
        // name, so the column order in CREATE TABLE does not matter.
        _columnsTemplateCategory.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplateCategory.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected, so a table that carries an index not declared
        // here fails this check.
        val _foreignKeysTemplateCategory: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTemplateCategory: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTemplateCategory: TableInfo = TableInfo("template_category",
            _columnsTemplateCategory, _foreignKeysTemplateCategory, _indicesTemplateCategory)
        // TableInfo.read reads the live schema of the table; a table absent from the file reads
        // back with no columns and fails equality.
        val _existingTemplateCategory: TableInfo = TableInfo.read(db, "template_category")
        if (!_infoTemplateCategory.equals(_existingTemplateCategory)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |template_category(com.valnonix.ai.camera.data.db.model.TemplateCategoryModel).
              | Expected:
              |""".trimMargin() + _infoTemplateCategory + """
              |
              | Found:
              |""".trimMargin() + _existingTemplateCategory)
        }
        // Capacity 6 matches the six columns; videoUrl and videoGifUrl are the only nullable ones,
        // marked with a false not-null flag below.
        val _columnsTemplate: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(6)
        _columnsTemplate.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplate.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplate.put("videoUrl", TableInfo.Column("videoUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplate.put("videoGifUrl", TableInfo.Column("videoGifUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplate.put("width", TableInfo.Column("width", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTemplate.put("height", TableInfo.Column("height", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTemplate: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTemplate: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTemplate: TableInfo = TableInfo("template", _columnsTemplate,
            _foreignKeysTemplate, _indicesTemplate)
        val _existingTemplate: TableInfo = TableInfo.read(db, "template")
        if (!_infoTemplate.equals(_existingTemplate)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |template(com.valnonix.ai.camera.data.db.model.TemplateModel).
              | Expected:
              |""".trimMargin() + _infoTemplate + """
              |
              | Found:
              |""".trimMargin() + _existingTemplate)
        }
        // worker: id is the only key column at position 1; targetPath and taskId may be null and
        // every other column is NOT NULL, matching the CREATE TABLE text above.
        val _columnsWorker: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(12)
        _columnsWorker.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWorker.put("targetPath", TableInfo.Column("targetPath", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWorker.put("coverPath", TableInfo.Column("coverPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWorker.put("modifyTime", TableInfo.Column("modifyTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWorker.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWorker.put("workFuncType", TableInfo.Column("workFuncType", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorker.put("workFileType", TableInfo.Column("workFileType", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorker.put("taskId", TableInfo.Column("taskId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWorker.put("isNeedNotify", TableInfo.Column("isNeedNotify", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorker.put("isNeedShowBgTipDialog", TableInfo.Column("isNeedShowBgTipDialog",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWorker.put("leftTime", TableInfo.Column("leftTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWorker.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWorker: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesWorker: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoWorker: TableInfo = TableInfo("worker", _columnsWorker, _foreignKeysWorker,
            _indicesWorker)
        val _existingWorker: TableInfo = TableInfo.read(db, "worker")
        if (!_infoWorker.equals(_existingWorker)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |worker(com.valnonix.ai.camera.ui.mediaedit.WorkerBean).
              | Expected:
              |""".trimMargin() + _infoWorker + """
              |
              | Found:
              |""".trimMargin() + _existingWorker)
        }
        // source lists id eighth in CREATE TABLE, yet it is primary-key position 1, because the
        // position counts key columns only, not all table columns.
        val _columnsSource: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsSource.put("sourcePath", TableInfo.Column("sourcePath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSource.put("faceFusion", TableInfo.Column("faceFusion", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSource.put("faceMatting", TableInfo.Column("faceMatting", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSource.put("faceEffects", TableInfo.Column("faceEffects", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSource.put("compressOriginalMatt", TableInfo.Column("compressOriginalMatt", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSource.put("cropTransparent", TableInfo.Column("cropTransparent", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSource.put("faceDetectSuccess", TableInfo.Column("faceDetectSuccess", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSource.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSource.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSource: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSource: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSource: TableInfo = TableInfo("source", _columnsSource, _foreignKeysSource,
            _indicesSource)
        val _existingSource: TableInfo = TableInfo.read(db, "source")
        if (!_infoSource.equals(_existingSource)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |source(com.valnonix.ai.camera.data.db.dao.ResourceBean).
              | Expected:
              |""".trimMargin() + _infoSource + """
              |
              | Found:
              |""".trimMargin() + _existingSource)
        }
        // things has the source columns minus faceEffects, faceDetectSuccess and createTime, with
        // thingsPath in place of sourcePath: six columns, all NOT NULL.
        val _columnsThings: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsThings.put("thingsPath", TableInfo.Column("thingsPath", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThings.put("faceFusion", TableInfo.Column("faceFusion", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThings.put("faceMatting", TableInfo.Column("faceMatting", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsThings.put("compressOriginalMatt", TableInfo.Column("compressOriginalMatt", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThings.put("cropTransparent", TableInfo.Column("cropTransparent", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsThings.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysThings: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesThings: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoThings: TableInfo = TableInfo("things", _columnsThings, _foreignKeysThings,
            _indicesThings)
        val _existingThings: TableInfo = TableInfo.read(db, "things")
        if (!_infoThings.equals(_existingThings)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |things(com.valnonix.ai.camera.data.db.dao.ThingsBean).
              | Expected:
              |""".trimMargin() + _infoThings + """
              |
              | Found:
              |""".trimMargin() + _existingThings)
        }
        // Four columns, all NOT NULL, with id as the autoincrementing key.
        val _columnsDigitalPicFail: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsDigitalPicFail.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDigitalPicFail.put("path", TableInfo.Column("path", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDigitalPicFail.put("prepareTrainId", TableInfo.Column("prepareTrainId", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDigitalPicFail.put("errorMsg", TableInfo.Column("errorMsg", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDigitalPicFail: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesDigitalPicFail: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDigitalPicFail: TableInfo = TableInfo("digital_pic_fail", _columnsDigitalPicFail,
            _foreignKeysDigitalPicFail, _indicesDigitalPicFail)
        val _existingDigitalPicFail: TableInfo = TableInfo.read(db, "digital_pic_fail")
        if (!_infoDigitalPicFail.equals(_existingDigitalPicFail)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |digital_pic_fail(com.valnonix.ai.camera.data.db.model.DigitalPicFailModel).
              | Expected:
              |""".trimMargin() + _infoDigitalPicFail + """
              |
              | Found:
              |""".trimMargin() + _existingDigitalPicFail)
        }
        // collection: all ten columns are NOT NULL, including the TEXT imgUrls.
        val _columnsCollection: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(10)
        _columnsCollection.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("imageTaskId", TableInfo.Column("imageTaskId", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("thirdId", TableInfo.Column("thirdId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("thirdMaterialItemId", TableInfo.Column("thirdMaterialItemId",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("materialCategoryName", TableInfo.Column("materialCategoryName",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("thirdMaterialItemUrl", TableInfo.Column("thirdMaterialItemUrl",
            "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("trainTaskId", TableInfo.Column("trainTaskId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("imgUrl", TableInfo.Column("imgUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("imgUrls", TableInfo.Column("imgUrls", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("createTime", TableInfo.Column("createTime", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCollection: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCollection: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCollection: TableInfo = TableInfo("collection", _columnsCollection,
            _foreignKeysCollection, _indicesCollection)
        val _existingCollection: TableInfo = TableInfo.read(db, "collection")
        if (!_infoCollection.equals(_existingCollection)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |collection(com.valnonix.ai.camera.data.db.model.CollectionModel).
              | Expected:
              |""".trimMargin() + _infoCollection + """
              |
              | Found:
              |""".trimMargin() + _existingCollection)
        }
        // report_event: ext is the only nullable column; id is TEXT but still the key at position
        // 1.
        val _columnsReportEvent: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsReportEvent.put("key", TableInfo.Column("key", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReportEvent.put("ts", TableInfo.Column("ts", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReportEvent.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsReportEvent.put("ext", TableInfo.Column("ext", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysReportEvent: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesReportEvent: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoReportEvent: TableInfo = TableInfo("report_event", _columnsReportEvent,
            _foreignKeysReportEvent, _indicesReportEvent)
        val _existingReportEvent: TableInfo = TableInfo.read(db, "report_event")
        if (!_infoReportEvent.equals(_existingReportEvent)) {
          return RoomOpenHelper.ValidationResult(false,
              """
              |report_event(com.valnonix.ai.camera.data.model.request.ReportParams).
              | Expected:
              |""".trimMargin() + _infoReportEvent + """
              |
              | Found:
              |""".trimMargin() + _existingReportEvent)
        }
        // Reached only when all eight tables matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "c0ea3c38da048320bafdd54a7c48d4cd", "a32980bef3efcba7ca6e7e6b776ec3ac")
    // Packs the context and database name from Room's configuration with the callback above; in
    // SupportSQLite a null name means an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openCallback).build()
    // The factory comes from the Room configuration, so the SQLite implementation is chosen by
    // whoever built that configuration, not here.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No FTS shadow tables and no views are mapped; only the eight names listed are observed for
   * change notifications, so a new table must be added here as well as in createAllTables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "template_category", "template",
        "worker", "source", "things", "digital_pic_fail", "collection", "report_event")
  }

  /**
   * Removes every row but keeps the schema and the room_master_table row, so the identity hash
   * stays valid.
   */
  public override fun clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed in the Room
    // builder.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All eight DELETEs run in one transaction: either every table is emptied, or an exception
      // makes endTransaction roll all of them back.
      super.beginTransaction()
      // No foreign keys are declared, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `template_category`")
      _db.execSQL("DELETE FROM `template`")
      _db.execSQL("DELETE FROM `worker`")
      _db.execSQL("DELETE FROM `source`")
      _db.execSQL("DELETE FROM `things`")
      _db.execSQL("DELETE FROM `digital_pic_fail`")
      _db.execSQL("DELETE FROM `collection`")
      _db.execSQL("DELETE FROM `report_event`")
      super.setTransactionSuccessful()
    } finally {
      // Always runs, and commits only if setTransactionSuccessful was reached.
      super.endTransaction()
      // A FULL checkpoint copies the write-ahead log back into the main file; the cursor is closed
      // at once since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction, leaving the freed pages in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each of seven DAO classes to an empty list, telling Room none needs a type converter;
   * SettingsDao, UploadDao and FaceDao appear here though no accessor in this class returns them.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, MutableList<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, MutableList<Class<*>>> = HashMap<Class<*>,
        MutableList<Class<*>>>()
    _typeConvertersMap.put(SettingsDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(UploadDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FaceDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ClipDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ItemDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(LogDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(LocalStore::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Empty, so Room has no auto-migration spec class to instantiate.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * The specs map is not read; both migrations are built with no-arg constructors, and Room
       * applies each by its start and end versions when upgrading.
       */
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: List<Migration> = listOf(FirstAutoMigration(), SecondAutoMigration())
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazy field, so the DAO is created on the first call and the same
   * instance is reused afterwards.
   */
  public override fun templateDao(): ClipDao = _templateDao

  public override fun workerDao(): ItemDao = _workerDao

  public override fun sourceDao(): LocalStore = _sourceDao

  public override fun reportEventDao(): LogDao = _reportEventDao
}
