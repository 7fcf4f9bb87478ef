package app.input2

/** Text-input platform part; no members are used by the app. */
interface InputPlatformFactory
