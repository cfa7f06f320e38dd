package net;

/** A route to a server; failed routes are remembered in a set. */
public class LatestItemClickListener {
}
