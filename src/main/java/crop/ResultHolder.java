package crop;

/** The result of a wallpaper load. */
public final class ResultHolder {

    /** 2 when the wallpaper loaded. */
    public int status;

    public ResultHolder(int status) {
        this.status = status;
    }
}
