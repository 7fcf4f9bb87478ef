package ui.headselect

/**
 * Posted on the app event bus when the default-head pick page (DigitalSelectResultActivity) opens
 * after a training; GuideActivity closes on it.
 */
class DigitalAvatarSelectEvent
