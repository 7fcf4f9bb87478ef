/*
 * Leaves every InputConnection method abstract for subclasses to implement.
 */
package app.input2

import android.view.inputmethod.InputConnection

abstract class InputConnectionStub : InputConnection
