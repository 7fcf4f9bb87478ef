/*
 * Factory that builds a fresh instance of the stored class on each make call through
 * Class.newInstance, which needs an accessible no-argument constructor.
 */
package image.decode;

import java.lang.reflect.InvocationTargetException;

public final class ReflectiveFactory<T> implements Factory<T> {
    public final Class<? extends T> clazz;
    public ReflectiveFactory(Class<? extends T> clazz) {
        this.clazz = clazz;
    }
    @Override
    public final T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        return clazz.newInstance();
    }
}
