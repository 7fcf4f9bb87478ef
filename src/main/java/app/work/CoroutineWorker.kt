/*
 * Base type whose subclasses supply one suspend body, with a fresh future per instance to carry
 * that body's outcome.
 */
package app.work

import androidx.concurrent.futures.ResolvableFuture

/**
 * A worker whose work is one suspend call (WorkManager's CoroutineWorker, whose androidx artifact
 * is not part of this app): WorkerRunLambda runs [doWork] and settles [future] with its result or
 * its failure.
 */
abstract class CoroutineWorker {
    val future: ResolvableFuture<Any?> = ResolvableFuture.create()

    abstract suspend fun doWork(): Any?
}
