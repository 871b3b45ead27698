package observe;

import java.util.ArrayList;

/** The registered observers, in registration order. */
public final class Observers extends ArrayList<Object> {
}
