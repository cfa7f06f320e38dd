package oa;

/** A buffered sink over another sink. */
public final class u_2 {
    public final r_2 sink;

    public u_2(r_2 sink) {
        this.sink = sink;
    }
}
