/*
 * Immutable record of one content-capture event: an int id, a timestamp, whether a view appeared
 * or disappeared, and an optional ViewStructureCompat. Getters expose the id, type and structure.
 * The timestamp is read only by equals, hashCode and toString, so two events that differ only in
 * time are still unequal.
 */
package event;

import java.util.Objects;

final class ContentCaptureEvent {
    private final int id;
    private final long timestamp;
    private final EventType type;
    private final androidx.compose.ui.platform.coreshims.ViewStructureCompat structureCompat;

    public ContentCaptureEvent(int id, long timestamp, EventType type, androidx.compose.ui.platform.coreshims.ViewStructureCompat structureCompat) {
        this.id = id;
        this.timestamp = timestamp;
        this.type = type;
        this.structureCompat = structureCompat;
    }

    public final int getId() {
        return id;
    }

    public final androidx.compose.ui.platform.coreshims.ViewStructureCompat getStructureCompat() {
        return structureCompat;
    }

    public final EventType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContentCaptureEvent)) return false;
        ContentCaptureEvent event = (ContentCaptureEvent) o;
        if (id != event.id) return false;
        if (timestamp != event.timestamp) return false;
        // Enum constants compare by identity, so != is enough here.
        if (type != event.type) return false;
        if (!Objects.equals(structureCompat, event.structureCompat)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(id);
        result = 31 * result + Long.hashCode(timestamp);
        // type must be non-null at this point; a null structureCompat contributes 0.
        result = 31 * result + type.hashCode();
        result = 31 * result + (structureCompat != null ? structureCompat.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ContentCaptureEvent(id=" + id + ", timestamp=" + timestamp + ", type=" + type + ", structureCompat=" + structureCompat + ")";
    }
}
