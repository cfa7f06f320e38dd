package gallery;

import java.util.List;

/** Receives the local videos. */
public interface LocalMediaCallback {

    void onMediaLoaded(List media);
}
