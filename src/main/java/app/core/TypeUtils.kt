/*
 * Walks up a class's superclass chain until it reaches a generic superclass; methodCache is a
 * shared concurrent map from class to Method.
 */
package app.core

import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.util.concurrent.ConcurrentHashMap

object TypeUtils {

    val methodCache = ConcurrentHashMap<Class<*>, Method>()

    /**
     * 递归查找带泛型的父类
     */
    fun findParameterizedSuperclass(clazz: Class<*>): ParameterizedType {
        val generic = clazz.genericSuperclass
        // If no ancestor is parameterized, the walk reaches Object, whose null superclass fails
        // the cast and throws.
        return (generic as? ParameterizedType) ?: findParameterizedSuperclass(generic as Class<*>)
    }

}
