/*
 * Holds two Element values as given, such as the pair Dispatch.open returns for an empty observer
 * list.
 */
package app.util;

import model.Element;

public final class Pair {
    private final Element x0;
    private final Element x1;

    public Pair(Element x0, Element x1) {
        this.x0 = x0;
        this.x1 = x1;
    }

    public final Element getX0() {
        return this.x0;
    }

    public final Element getX1() {
        return this.x1;
    }
}
