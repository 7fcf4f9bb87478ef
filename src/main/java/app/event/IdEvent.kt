/*
 * Carries a single Long event id as an immutable payload.
 */
package app.event

class IdEvent(val eventId: Long)
