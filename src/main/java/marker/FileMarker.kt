/*
 * Runtime-retained marker annotation for classes or files; it declares no members.
 */
package marker

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FILE)
annotation class FileMarker
