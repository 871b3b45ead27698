package scope;

/** The scope a dispatch runs in. */
public interface Context {
}
