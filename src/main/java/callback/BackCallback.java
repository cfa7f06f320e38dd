package callback;

/** Called back with the result of a background job (e.g. the wallpaper palette). */
public interface BackCallback {
    void back(String result);
}
