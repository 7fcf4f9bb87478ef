/*
 * Implements java.lang.reflect.ParameterizedType for a top-level generic type chosen at run time.
 * Equality matches any other ParameterizedType with the same raw type, no owner and equal
 * arguments, so it can stand in for types the runtime or Gson build.
 */
package com.dravitro.common

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A parameterized type built at run time ([raw] with the type arguments [args]), e.g. for Gson to
 * parse a stored map or list whose element type is only known from a value (app.debug.PreferenceDelegate).
 */
class ParameterizedTypeImpl(
    private val raw: Class<*>,
    private val args: Array<Type?>,
) : ParameterizedType {

    override fun getRawType(): Type = raw

    /**
     * Returns a copy, so a caller that changes the returned array cannot change the stored
     * arguments.
     */
    override fun getActualTypeArguments(): Array<Type?> = args.copyOf()

    /**
     * A null owner marks the raw class as top level, and equals requires the other type's owner to
     * be null too.
     */
    override fun getOwnerType(): Type? = null

    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && other.rawType == raw && other.ownerType == null &&
            other.actualTypeArguments.contentEquals(args)

    /**
     * Combines the raw class hash with the array content hash, so two equal instances hash alike.
     */
    override fun hashCode(): Int = raw.hashCode() xor args.contentHashCode()

    /**
     * A null argument prints as ?, so Map with String and null gives
     * java.util.Map<java.lang.String, ?>.
     */
    override fun toString(): String = raw.typeName + args.joinToString(", ", "<", ">") { it?.typeName ?: "?" }
}
