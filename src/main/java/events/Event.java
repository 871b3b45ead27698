package events;

/** Something that happened and is handed to observers. */
public interface Event {
}
