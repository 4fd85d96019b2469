/*
 * Abstract base that keeps a type string fixed at construction.
 */
package app.types

abstract class TypedBase(val type: String)
