package app.config

class LayoutConfig(val gridColumns: Int, val spacing: Int, val padding: Int, val maxCount: Int, val showLabel: Boolean) {
    class Builder {
        /**
         * -1 marks a value left unset; build() passes these through unchanged, so an untouched
         * Builder yields all -1 and no label.
         */
        var gridColumns: Int = -1
        var spacing: Int = -1
        var padding: Int = -1
        var maxCount: Int = -1
        var showLabel: Boolean = false

        fun build(): LayoutConfig {
            return LayoutConfig(gridColumns, spacing, padding, maxCount, showLabel)
        }
    }
}
