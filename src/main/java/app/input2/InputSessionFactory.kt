/*
 * Declares how to create an editor's input connection and a text service.
 */
package app.input2

import android.view.inputmethod.EditorInfo

interface InputSessionFactory {
    fun createConnection(editorInfo: EditorInfo): InputConnectionStub
    fun createService(): TextInputService
}
