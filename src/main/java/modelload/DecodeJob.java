package modelload;

import fetch.Request;

import loadcore.Priority;

/**
 * One source to load: the key of the source and the request that fetches it.
 */
public class DecodeJob {
    public final Priority priority;
    public final Request request;

    public DecodeJob(Priority priority, Request request) {
        this.priority = priority;
        this.request = request;
    }
}
