package app.timer

/** The countdown timer the member screens keep (see app.ui4.CustomCountDownTimer). */
typealias CountDownTimer = app.ui4.CustomCountDownTimer
