package app.input2

/** Image loader cached by ImageBinder (cachedLoader). */
interface Loader
