package app.event

/**
 * Posted on the EventBus after a successful sign-in, so open screens reload their data.
 */
class LoginSuccessEvent
