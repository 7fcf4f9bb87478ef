/*
 * Keeps the given service alongside an atomic reference that starts out null.
 */
package app.input2

import java.util.concurrent.atomic.AtomicReference

class TextInputWrapper(val platformTextInputService: PlatformTextInputService) {
    private val client = AtomicReference<PlatformTextInputService?>(null)
}
