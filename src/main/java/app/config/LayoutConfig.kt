/*
 * Immutable holder of four integers and one flag, filled through a mutable Builder whose build()
 * copies its current values. The Builder exposes the same storage under several names: chainable
 * setters that return the builder, and alias properties that read and write the underlying fields.
 * Setting two aliases of one field keeps only the last value.
 */
package app.config

class LayoutConfig(val gridColumns: Int, val spacing: Int, val padding: Int, val maxCount: Int, val showLabel: Boolean) {
    class Builder {
        var gridColumns: Int = -1
        var spacing: Int = -1
        var padding: Int = -1
        var maxCount: Int = -1
        var showLabel: Boolean = false

        // The image-option names the callers also use: gridColumns holds the placeholder
        // drawable, maxCount the error drawable and showLabel the cross-fade switch.
        var placeholder: Int
            get() = gridColumns
            set(value) { gridColumns = value }
        var placeHolder: Int
            get() = gridColumns
            set(value) { gridColumns = value }
        var placeholderResId: Int
            get() = gridColumns
            set(value) { gridColumns = value }
        var errorResId: Int
            get() = maxCount
            set(value) { maxCount = value }
        var crossFade: Boolean
            get() = showLabel
            set(value) { showLabel = value }
        /**
         * This alias shares showLabel with crossFade, so setting either one overwrites the other.
         */
        var loadWhenGone: Boolean
            get() = showLabel
            set(value) { showLabel = value }

        fun gridColumns(value: Int): Builder = apply { gridColumns = value }

        /**
         * This needs a separate JVM name because the gridColumns property already has a
         * setGridColumns(int) setter, and the two would differ only in return type.
         */
        @JvmName("setGridColumnsChained")
        fun setGridColumns(value: Int): Builder = apply { gridColumns = value }

        fun showLabel(value: Boolean): Builder = apply { showLabel = value }

        fun maxCount(value: Int): Builder = apply { maxCount = value }

        fun build(): LayoutConfig {
            return LayoutConfig(gridColumns, spacing, padding, maxCount, showLabel)
        }
    }
}
