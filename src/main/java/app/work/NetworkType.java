/*
 * The network kinds a work spec may require.
 */
package app.work;

/** The network a piece of work needs (WorkManager's NetworkType). */
public enum NetworkType {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
    TEMPORARILY_UNMETERED
}
