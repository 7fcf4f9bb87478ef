package app.payload

/** The data that goes with one dispatched event (ActionBinder receives it with the event). */
class EventPayload(@JvmField val value: Any? = null)
