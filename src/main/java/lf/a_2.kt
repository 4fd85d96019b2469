/*
 * Reflection helpers that bridge a Java Class and a Kotlin KClass: they wrap a Class as a KClass,
 * and they read the backing Java class, with primitives boxed in javaObjectType.
 */
@file:JvmName("a_2")

package lf

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
fun <T : Any> Class<T>.getKotlinClass(): KClass<T> = Reflection.getOrCreateKotlinClass(this) as KClass<T>

@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<out T>.javaObjectType: Class<T>
    get() {
        // This cast works only for a KClass that is a ClassBasedDeclarationContainer; any other
        // KClass makes it throw.
        val jClass = (this as ClassBasedDeclarationContainer).jClass
        if (jClass.isPrimitive) {
            // For example, int maps to java.lang.Integer and void to java.lang.Void. A
            // non-primitive class is returned unchanged.
            return when (jClass.name) {
                "boolean" -> java.lang.Boolean::class.java as Class<T>
                "byte" -> java.lang.Byte::class.java as Class<T>
                "char" -> java.lang.Character::class.java as Class<T>
                "double" -> java.lang.Double::class.java as Class<T>
                "float" -> java.lang.Float::class.java as Class<T>
                "int" -> java.lang.Integer::class.java as Class<T>
                "long" -> java.lang.Long::class.java as Class<T>
                "short" -> java.lang.Short::class.java as Class<T>
                "void" -> java.lang.Void::class.java as Class<T>
                else -> jClass as Class<T>
            }
        }
        return jClass as Class<T>
    }

/**
 * Unlike javaObjectType, this leaves primitives unboxed, so Int gives int.
 */
@Suppress("UNCHECKED_CAST")
val <T : Any> KClass<T>.java: Class<T>
    get() = (this as ClassBasedDeclarationContainer).jClass as Class<T>
