/*
 * EventStream is another name for RxJava 3's Observable; it adds no wrapping or behaviour.
 */
package events

typealias EventStream<T> = io.reactivex.rxjava3.core.Observable<T>
