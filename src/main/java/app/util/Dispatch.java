/*
 * Static helpers around an optional Observers handler. Each method checks for an empty observer
 * list and returns early in that case; open then returns a kotlin Pair holding an app.util.Pair of
 * the two elements and null.
 */
package app.util;

import events.Event;

import guard.Guard;

import kotlin.TuplesKt;

import lookup.Lookup;

import model.Element;

import observe.Observers;

import scope.Context;

import support.Fallback;

import java.util.Map;

public abstract class Dispatch {

    private static Observers handler;

    public static final Observers getHandler() {
        return handler;
    }

    /**
     * Does nothing when the observer list is empty.
     */
    public static final void dispatch(Observers observers, Context context, Context otherContext, Map map) {
        if (observers.size() > 0) {
            Guard.check(observers.get(0));
            if (map != null) {
                Pair pair = (Pair) map.get(null);
            }
            throw null;
        }
    }

    public static final void flush(Context p, Event e) {
        Observers observers = handler;
        if (observers == null || observers.isEmpty()) return;
        // A null event, or one that Lookup.find maps to null, makes Fallback.apply run before the
        // size check.
        if (e == null || Lookup.find(e) == null)
            Fallback.apply();
        if (observers.size() <= 0) return;
        Guard.check(observers.get(0));
        throw null;
    }

    public static final void drain(Context p) {
        Observers observers = handler;
        if (observers == null || observers.size() <= 0) return;
        Guard.check(observers.get(0));
        throw null;
    }

    public static final kotlin.Pair open(Observers observers, Context p, boolean z, Element e1, Element e2) {
        if (observers.size() <= 0) {
            return TuplesKt.to(new Pair(e1, e2), null);
        }
        Guard.check(observers.get(0));
        throw null;
    }

}
