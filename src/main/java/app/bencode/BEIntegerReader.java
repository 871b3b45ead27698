/*
 * Collects the characters of a bencode integer and turns them into a BEInteger when the value is
 * built.
 */
package app.bencode;

public final class BEIntegerReader extends AbstractBEReader {
    private final StringBuilder digits = new StringBuilder();

    @Override
    protected boolean isAccepting() {
        return true;
    }

    /**
     * Never returns false: a valid character is appended and anything else throws, so '1-2' fails
     * at the minus because digits is no longer empty.
     */
    @Override
    protected boolean acceptChar(int b) {
        char c = (char) b;
        // a leading minus sign is the only non-digit allowed
        if (!Character.isDigit(c) && !(digits.length() == 0 && c == '-'))
            throw new IllegalArgumentException("Unexpected token while reading integer (as ASCII char): " + c);

        digits.append(c);
        return true;
    }

    @Override
    public BEValue build() {
        return BEInteger.of(parseValue());
    }

    /**
     * Long.parseLong throws NumberFormatException if nothing was collected, if only '-' was
     * collected, or if the value is outside the long range.
     */
    protected long parseValue() {
        String s = digits.toString();
        return BEInteger.unwrap(Long.parseLong(s));
    }

    @Override
    public BEType type() {
        return BEType.INTEGER;
    }
}
