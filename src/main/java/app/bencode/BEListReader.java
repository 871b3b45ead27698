/*
 * Builds a bencode list by handing each incoming character to a reader for the current element,
 * and picks that reader from the element's first character.
 */
package app.bencode;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BEListReader extends AbstractBEReader {
    private final List<BEValue> elements = new ArrayList<BEValue>();

    private TokenReader currentReader;

    @Override protected boolean isAccepting() {
        return currentReader == null;
    }

    @Override
    protected boolean acceptChar(int b) {
        if (currentReader == null)
            currentReader = BEReaderFactory.createReader(BEReaderFactory.typeOf((char) b));

        // When the element reader rejects a character, that element is done: it is built and
        // stored, and the same character goes back through accept to start the next element or
        // close the list.
        if (!Objects.requireNonNull(currentReader).accept(b)) {
            elements.add(Objects.requireNonNull(currentReader).build());
            currentReader = null;
            return accept(b);
        }

        return true;
    }

    @Override
    public BEValue build() {
        return BEList.of(parseValue());
    }

    protected List<BEValue> parseValue() {
        return BEList.unwrap(elements);
    }

    @Override
    public BEType type() {
        return BEType.LIST;
    }
}
