/*
 * Declares the Room database's four abstract DAO accessors, each typed by an interface, plus two
 * nested classes that have no members.
 */
package com.valnonix.ai.camera.data.db

import androidx.room.RoomDatabase
import app.task.db.ClipDao
import app.task.db.ItemDao
import app.task.db.LocalStore
import app.task.db.LogDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun templateDao(): ClipDao
    abstract fun workerDao(): ItemDao
    abstract fun sourceDao(): LocalStore
    abstract fun reportEventDao(): LogDao

    class CameraMigrationOne

    class CameraMigrationTwo
}
