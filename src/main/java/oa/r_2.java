package oa;

/** A sink that drops everything written to it. */
public final class r_2 {
    public r_2() {
    }
}
