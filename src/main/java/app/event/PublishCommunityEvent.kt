/*
 * Carries one community id; as a data class, instances with equal ids compare equal.
 */
package app.event

data class PublishCommunityEvent(val communityId: Long)
