/*
 * Defines two Room migrations, 1 to 2 and 2 to 3, and both run the same helper that creates every
 * current table if it is absent. A database at version 1 runs the helper twice, and the second run
 * changes nothing because of IF NOT EXISTS. A table that already exists is left as it is, columns
 * included.
 */
package com.valnonix.ai.camera.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The auto migrations AppDatabase_Impl lists for the path to schema version 3 (1 -> 2 -> 3).
 * The earlier schemas are not in the tree; each step creates the tables of the current schema that
 * an older database lacks (CREATE TABLE IF NOT EXISTS, the same statements AppDatabase_Impl
 * creates them with), so rows already stored are kept.
 */
private fun createMissingTables(db: SupportSQLiteDatabase) {
        // template_category uses a TEXT primary key supplied by the app, not a generated id, so
        // inserting an existing id conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `template_category` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // template is also keyed by TEXT id; videoUrl and videoGifUrl are the only nullable
        // columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `template` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `videoUrl` TEXT, `videoGifUrl` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // worker ids come from AUTOINCREMENT, so SQLite never reuses the id of a deleted row;
        // targetPath and taskId may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `worker` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `targetPath` TEXT, `coverPath` TEXT NOT NULL, `modifyTime` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `workFuncType` INTEGER NOT NULL, `workFileType` INTEGER NOT NULL, `taskId` TEXT, `isNeedNotify` INTEGER NOT NULL, `isNeedShowBgTipDialog` INTEGER NOT NULL, `leftTime` INTEGER NOT NULL, `status` INTEGER NOT NULL)")
        // source lists id after its data columns; Room compares columns by name, so column order
        // does not affect schema validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `source` (`sourcePath` TEXT NOT NULL, `faceFusion` TEXT NOT NULL, `faceMatting` TEXT NOT NULL, `faceEffects` TEXT NOT NULL, `compressOriginalMatt` TEXT NOT NULL, `cropTransparent` TEXT NOT NULL, `faceDetectSuccess` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createTime` INTEGER NOT NULL)")
        // things has the same AUTOINCREMENT id scheme as source but no faceEffects, detection or
        // time columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `things` (`thingsPath` TEXT NOT NULL, `faceFusion` TEXT NOT NULL, `faceMatting` TEXT NOT NULL, `compressOriginalMatt` TEXT NOT NULL, `cropTransparent` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `digital_pic_fail` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `prepareTrainId` TEXT NOT NULL, `errorMsg` TEXT NOT NULL)")
        // collection stores imgUrls as a single TEXT value next to imgUrl, and every column except
        // the id is NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `collection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imageTaskId` TEXT NOT NULL, `thirdId` TEXT NOT NULL, `thirdMaterialItemId` TEXT NOT NULL, `materialCategoryName` TEXT NOT NULL, `thirdMaterialItemUrl` TEXT NOT NULL, `trainTaskId` TEXT NOT NULL, `imgUrl` TEXT NOT NULL, `imgUrls` TEXT NOT NULL, `createTime` INTEGER NOT NULL)")
        // report_event is keyed by a TEXT id, so storing an event whose id is already present
        // conflicts; ext is the only nullable column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `report_event` (`key` TEXT NOT NULL, `ts` INTEGER NOT NULL, `id` TEXT NOT NULL, `ext` TEXT, PRIMARY KEY(`id`))")
}

/**
 * Room picks migrations by version, so a version 1 database runs this step and then
 * SecondAutoMigration.
 */
class FirstAutoMigration : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) = createMissingTables(db)
}

/**
 * A database already at version 2 runs only this step.
 */
class SecondAutoMigration : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) = createMissingTables(db)
}
