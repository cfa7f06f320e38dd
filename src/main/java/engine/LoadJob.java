/*
 * Bundles the state of one load in public fields that callers set directly: the engine with its
 * cache policy, the listener for fetch outcomes, the current decode job, the key and the result.
 */
package engine;

import fetch.Request;

import loadcore.DataSource;
import loadcore.Priority;

import modelload.DecodeJob;

/**
 * Fetches a model's source data; activeJob is the fetch in progress.
 */
public class LoadJob {
    public DecodeJob activeJob;
    public LoadKey loadKey;
    public Listener listener;
    public Engine engine;
    public Object result;

    /**
     * Only engine and listener are set here. activeJob, loadKey and result stay null until they
     * are assigned.
     */
    public LoadJob(Engine engine, Listener listener) {
        this.engine = engine;
        this.listener = listener;
    }

    public interface Listener {
        void onFetchFailed(LoadKey key, Exception e, Request request, DataSource dataSource);

        void onFetchReady(Priority priority, Object data, Request request, DataSource dataSource, LoadKey key);

        void reschedule();
    }

    public static class Engine {
        public CachePolicy cachePolicy;

        public Engine(CachePolicy cachePolicy) {
            this.cachePolicy = cachePolicy;
        }
    }
}
