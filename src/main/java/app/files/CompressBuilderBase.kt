/*
 * Abstract CompressBuilder subtype that hands its owner to the parent.
 */
package app.files

import androidx.lifecycle.LifecycleOwner

abstract class CompressBuilderBase<T,R>(owner: LifecycleOwner): CompressBuilder<T,R>(owner)
