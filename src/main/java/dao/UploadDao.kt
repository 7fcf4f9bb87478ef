package dao

/**
 * One of the DAO types AppDatabase_Impl lists among the DAOs that need no type converters.
 * It declares no queries: nothing in the app reads or writes through it.
 */
interface UploadDao
