/*
 * The two kinds of capture event: a view appearing or a view disappearing.
 */
package event;

enum EventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR,
    ;
}
