/*
 * Starts a log line: it tags the tree when it is an AppLog.Tree, then returns a builder holding
 * the opening character and the thread name. The caller extends that builder and passes it to
 * LogFormatter.
 */
package app.util2

import app.log.AppLog

/**
 * First half of the app's "[thread] message" log lines: sets the one-shot tag on the tree and
 * starts the line with the opening character and the current thread's name. The line is finished
 * by [LogFormatter]. All names are the same operation (callers use them interchangeably).
 */
object TagFormatter {

    /**
     * Any other tree, including null, gets no tag; the builder is returned anyway.
     */
    @JvmStatic
    fun format(tree: Any?, tag: String?, open: Char): StringBuilder {
        (tree as? AppLog.Tree)?.tag(tag)
        val sb = StringBuilder()
        sb.append(open)
        // The thread is read at call time, so on the main thread, open '[' gives "[main".
        sb.append(Thread.currentThread().name)
        return sb
    }

    @JvmStatic fun prefix(tree: Any?, tag: String?, open: Char): StringBuilder = format(tree, tag, open)
    @JvmStatic fun open(tree: Any?, tag: String?, open: Char): StringBuilder = format(tree, tag, open)
    @JvmStatic fun withTag(tree: Any?, tag: String?, open: Char): StringBuilder = format(tree, tag, open)
    @JvmStatic fun logTag(tree: Any?, tag: String?, open: Char): StringBuilder = format(tree, tag, open)
    @JvmStatic fun tag(tree: Any?, tag: String?, open: Char): StringBuilder = format(tree, tag, open)
    @JvmStatic fun start(tree: Any?, tag: String?, open: Char): StringBuilder = format(tree, tag, open)
    @JvmStatic fun startTag(tree: Any?, tag: String?, open: Char): StringBuilder = format(tree, tag, open)
    @JvmStatic fun openTag(tree: Any?, tag: String?, open: Char): StringBuilder = format(tree, tag, open)
    @JvmStatic fun build(tree: Any?, tag: String?, open: Char): StringBuilder = format(tree, tag, open)
}
