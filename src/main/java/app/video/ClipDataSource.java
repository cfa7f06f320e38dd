package app.video;

/** The source kind of a video clip job. */
public final class ClipDataSource {
    public final int kind;

    public ClipDataSource(int kind) {
        this.kind = kind;
    }
}
