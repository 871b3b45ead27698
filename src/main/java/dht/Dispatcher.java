/*
 * Single-method contract that dispatches a Kotlin coroutine continuation according to an int hash
 * code.
 */
package dht;

import kotlin.coroutines.Continuation;

public interface Dispatcher {
    Object dispatch(int hashCode, Continuation continuation);
}
