package app.bencode;

/**
 * Reads one prefixed token (integer, list or map): the type letter, the body handed to acceptChar,
 * then 'e' where the body may end. After the 'e' every byte is refused.
 */
public abstract class AbstractBEReader implements TokenReader {
    private boolean started;
    private boolean finished;

    @Override
    public final boolean accept(int b) {
        if (finished) return false;
        if (!started) {
            // The first byte must be this type's letter; a wrong one throws rather than being
            // refused, because no token of this type can start there.
            if ((char) b != BEReaderFactory.typeCode(type()))
                throw new IllegalArgumentException("Invalid prefix for " + type() + ": " + (char) b);
            started = true;
            return true;
        }
        // An 'e' closes the token only where the body may end; anywhere else it goes to acceptChar
        // like any other byte.
        if ((char) b == 'e' && isAccepting()) {
            finished = true;
            return true;
        }
        return acceptChar(b);
    }

    /** True where the body may end, so that an 'e' closes the token. */
    protected abstract boolean isAccepting();

    protected abstract boolean acceptChar(int b);
}
