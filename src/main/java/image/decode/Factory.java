/*
 * Generic creation contract whose make method may throw the checked exceptions of reflective
 * construction.
 */
package image.decode;

import java.lang.reflect.InvocationTargetException;

public interface Factory<T> {
    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
