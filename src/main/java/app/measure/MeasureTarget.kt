package app.measure

/** Something that can be measured and placed. */
interface MeasureTarget
