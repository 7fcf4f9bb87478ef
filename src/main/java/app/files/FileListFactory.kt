/*
 * Supplies a new empty ArrayList of File each time it is invoked.
 */
package app.files

import java.io.File

object FileListFactory : () -> ArrayList<File> {

    override fun invoke(): ArrayList<File> = arrayListOf()
}
