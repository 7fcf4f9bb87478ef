package database

/** Cast target of the merged database branches (DispatchRunnable type 1, MultiTaskRunnable type 2). */
interface LoggingDatabase
