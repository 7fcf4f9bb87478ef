package app.files

import androidx.lifecycle.y

/**
 * Adds no members and passes owner straight to CompressBuilder.
 */
abstract class CompressBuilderBase<T,R>(owner: y): CompressBuilder<T,R>(owner)
