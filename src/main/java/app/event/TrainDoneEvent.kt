package app.event

/**
 * Posted on the EventBus when an image task / training has been submitted or finished, so the
 * record list reloads.
 */
class TrainDoneEvent
