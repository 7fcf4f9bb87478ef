/*
 * Holds an empty inner generic type bound to InputSessionFactory.
 */
package app.input2

class TextInputPlatform : InputPlatformFactory {
    inner class TypedFactory<T : InputSessionFactory> {
    }
}
