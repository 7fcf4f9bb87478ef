package app.context

/** Posted on the event bus once the server turns the member page's "agreeButton" flag on. */
class AgreeEvent
