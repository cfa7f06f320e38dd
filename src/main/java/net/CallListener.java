package net;

/** Listens to the events of one call. */
public abstract class CallListener {
}
