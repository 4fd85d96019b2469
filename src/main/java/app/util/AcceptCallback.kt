/*
 * Gives RxJava's Consumer of Any the shorter name AcceptCallback.
 */
package app.util

typealias AcceptCallback = io.reactivex.rxjava3.functions.Consumer<Any>
