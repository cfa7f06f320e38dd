package net;

/** Makes the CallListener of each call. */
public interface ListenerFactory {
    CallListener create(Call call);
}
