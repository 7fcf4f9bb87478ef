/*
 * Keeps one AppDatabase in a lateinit field; reading either property before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.valnonix.ai.camera.data.db

/**
 * Holds the app's single Room database, built in App.onCreate.
 */
object DatabaseHolder {
    lateinit var database: AppDatabase

    /** The database set by App.onCreate. */
    val appDatabase: AppDatabase get() = database
}
