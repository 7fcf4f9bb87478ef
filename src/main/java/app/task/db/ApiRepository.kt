package app.task.db

/**
 * Type of the app.util.AppUtils helper object, and the listener type of app.util2.ActionBinder
 * and TabTitleConfigurator (onChanged / onReset, both no-ops unless overridden).
 */
interface ApiRepository {
    /** An event handed to ApiRepository listeners (app.util2.ActionBinder / TabTitleConfigurator). */
    interface Event

    /** Called when the watched data changed; nothing by default. */
    fun onChanged() {}

    /** Called when the watched data was reset; nothing by default. */
    fun onReset() {}
}
