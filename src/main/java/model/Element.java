package model;

/** One element of a dispatched pair. */
public interface Element {
}
