package net;

/** One HTTP call. */
public interface Call {
}
