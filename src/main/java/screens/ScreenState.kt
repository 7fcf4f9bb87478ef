package screens

/** Screen a key handler works on (app.input.KeyHandler.screen). */
interface ScreenState
