/*
 * A call on the Forest is built into one line, the message followed by any stack trace, and is
 * handed with the caller's one-shot tag to each planted tree, which applies its own isLoggable and
 * writes it in log. Planted trees live in a lock-guarded list mirrored by a volatile array that
 * logging reads without locking. A tree can also be called directly, and then its own prepareLog
 * builds the line.
 */
package app.log

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The app's logging facade: trees (sinks) are planted in [Forest]; every call on the Forest is handed
 * to each planted tree. With no tree planted nothing is logged.
 *
 * Callers reach the Forest under several names (AppLog itself, AppLog.logger, .tree, .instance, .LOGGER,
 * .Logger, .Companion, getInstance()); they are all the same object.
 */
class AppLog private constructor() {

    /** One log sink. Subclasses receive finished lines in [log] (priority, tag, message). */
    abstract class Tree {
        /**
         * ThreadLocal, so a tag set on one thread never labels a line logged on another.
         */
        private val explicitTag = ThreadLocal<String?>()

        /** Sets a one-shot tag for the next call made on this thread. */
        open fun tag(tag: String?): Tree {
            explicitTag.set(tag)
            return this
        }

        fun setTag(tag: String?) {
            explicitTag.set(tag)
        }

        /** Returns and clears the one-shot tag. */
        protected open fun takeTag(): String? {
            val tag = explicitTag.get()
            // Removing it limits the tag to one call; otherwise every later line on this thread
            // would keep it.
            if (tag != null) explicitTag.remove()
            return tag
        }

        open fun isLoggable(priority: Int): Boolean = true

        fun v(message: String?) = prepareLog(Log.VERBOSE, null, message)
        fun v(t: Throwable?, message: String?) = prepareLog(Log.VERBOSE, t, message)

        fun d(message: String?) = prepareLog(Log.DEBUG, null, message)
        fun d(t: Throwable?, message: String?) = prepareLog(Log.DEBUG, t, message)
        fun d(tag: String?, message: String?) {
            tag(tag)
            prepareLog(Log.DEBUG, null, message)
        }

        fun i(message: String?) = prepareLog(Log.INFO, null, message)
        fun i(t: Throwable?, message: String?) = prepareLog(Log.INFO, t, message)

        fun w(message: String?) = prepareLog(Log.WARN, null, message)
        fun w(t: Throwable?, message: String?) = prepareLog(Log.WARN, t, message)

        fun e(message: String?) = prepareLog(Log.ERROR, null, message)
        fun e(t: Throwable?, message: String?) = prepareLog(Log.ERROR, t, message)
        fun e(t: Throwable?) = prepareLog(Log.ERROR, t, null)

        fun wtf(message: String?) = prepareLog(Log.ASSERT, null, message)
        fun wtf(t: Throwable?, message: String?) = prepareLog(Log.ASSERT, t, message)

        /** Debug-level line (same as [d]). */
        fun log(message: String?) = prepareLog(Log.DEBUG, null, message)
        /**
         * The level follows the throwable: ERROR when one is given, DEBUG when it is null.
         */
        fun log(t: Throwable?, message: String?) = prepareLog(if (t == null) Log.DEBUG else Log.ERROR, t, message)
        fun print(message: String?) = prepareLog(Log.DEBUG, null, message)
        fun debug(message: String?) = prepareLog(Log.DEBUG, null, message)
        fun debug(t: Throwable?, message: String?) = prepareLog(Log.DEBUG, t, message)
        fun error(message: String?) = prepareLog(Log.ERROR, null, message)
        fun error(t: Throwable?, message: String?) = prepareLog(Log.ERROR, t, message)
        fun throwable(t: Throwable?, message: String?) = prepareLog(Log.ERROR, t, message)

        protected open fun prepareLog(priority: Int, t: Throwable?, message: String?) {
            // Taken before the level test, so a dropped line still uses up its tag instead of
            // leaving it for the next line.
            val tag = takeTag()
            if (!isLoggable(priority)) return
            var text = message ?: ""
            if (t != null) {
                // With no message the line is only the trace; otherwise it is the message, a
                // newline, then the trace.
                text = if (text.isEmpty()) stackTraceOf(t) else text + "\n" + stackTraceOf(t)
            }
            // A null or empty message with no throwable writes nothing; e called with a null
            // throwable is dropped the same way.
            if (text.isEmpty()) return
            log(priority, tag, text)
        }

        /**
         * Entry used by the Forest: the line is already built and tagged, so only this tree's
         * level filter applies.
         */
        internal fun dispatch(priority: Int, tag: String?, message: String) {
            if (!isLoggable(priority)) return
            log(priority, tag, message)
        }

        protected abstract fun log(priority: Int, tag: String?, message: String)
    }

    /** Writes to android.util.Log; the tag is the one-shot tag or "AppLog". */
    open class DefaultSink : Tree() {
        override fun log(priority: Int, tag: String?, message: String) {
            val realTag = tag ?: DEFAULT_TAG
            // Longer lines go out as consecutive pieces of at most 4000 chars under one tag: 9500
            // chars give 4000, 4000 and 1500.
            if (message.length <= MAX_LOG_LENGTH) {
                if (priority == Log.ASSERT) Log.wtf(realTag, message) else Log.println(priority, realTag, message)
                return
            }
            var i = 0
            while (i < message.length) {
                val end = minOf(i + MAX_LOG_LENGTH, message.length)
                val part = message.substring(i, end)
                if (priority == Log.ASSERT) Log.wtf(realTag, part) else Log.println(priority, realTag, part)
                i = end
            }
        }

        companion object {
            private const val MAX_LOG_LENGTH = 4000
            private const val DEFAULT_TAG = "AppLog"
        }
    }

    /** The set of planted trees; logging on it forwards to each. */
    companion object Forest : Tree() {
        private val trees = ArrayList<Tree>()

        /**
         * Copy of trees rebuilt on every change; readers iterate it without the lock, and a change
         * made mid-iteration affects only later calls.
         */
        @Volatile
        private var treeArray: Array<Tree> = emptyArray()

        val logger: Tree get() = this
        val tree: Tree get() = this
        /**
         * Renamed getter: its default JVM name getInstance would clash with the getInstance
         * function.
         */
        @get:JvmName("instanceValue") val instance: Tree get() = this
        val LOGGER: Tree get() = this
        /**
         * Renamed getter: its default JVM name getLogger would clash with the getter of logger.
         */
        @get:JvmName("LoggerValue") val Logger: Tree get() = this
        val Companion: Tree get() = this

        @JvmStatic
        fun getInstance(): Tree = this

        @JvmStatic
        fun plant(tree: Tree) {
            // Planting the Forest in itself would loop without end: its dispatch calls its log,
            // which dispatches to every tree, itself included.
            require(tree !== this) { "Cannot plant AppLog into itself." }
            synchronized(trees) {
                // There is no duplicate check, so a tree planted twice receives each line twice.
                trees.add(tree)
                treeArray = trees.toTypedArray()
            }
        }

        @JvmStatic
        fun uproot(tree: Tree) {
            synchronized(trees) {
                // Removes one occurrence; a tree that is not planted throws
                // IllegalArgumentException and leaves the snapshot as it was.
                require(trees.remove(tree)) { "Cannot uproot tree which is not planted: $tree" }
                treeArray = trees.toTypedArray()
            }
        }

        @JvmStatic
        fun uprootAll() {
            synchronized(trees) {
                trees.clear()
                treeArray = emptyArray()
            }
        }

        @JvmStatic
        fun forest(): List<Tree> = synchronized(trees) { trees.toList() }

        @get:JvmStatic
        val treeCount: Int get() = treeArray.size

        override fun prepareLog(priority: Int, t: Throwable?, message: String?) {
            // Tags are taken from the Forest; a tag set on a planted tree itself is not read here.
            val tag = takeTag()
            var text = message ?: ""
            if (t != null) {
                text = if (text.isEmpty()) stackTraceOf(t) else text + "\n" + stackTraceOf(t)
            }
            if (text.isEmpty()) return
            // There is no level check at Forest level; each tree filters for itself, so one line
            // can reach some trees and not others.
            for (tree in treeArray) tree.dispatch(priority, tag, text)
        }

        override fun log(priority: Int, tag: String?, message: String) {
            for (tree in treeArray) tree.dispatch(priority, tag, message)
        }
    }
}

private fun stackTraceOf(t: Throwable): String {
    val sw = StringWriter(256)
    val pw = PrintWriter(sw, false)
    // The trace as printStackTrace writes it, causes included, collected into a string.
    t.printStackTrace(pw)
    pw.flush()
    return sw.toString()
}
