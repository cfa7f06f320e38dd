/*
 * Starts the system photo picker with the chosen media type.
 */
package media;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

/** Opens the system photo picker. */
public final class MediaPicker {

    private MediaPicker() {
    }

    public static void pickMedia(PickVisualMediaRequest.Builder builder, ActivityResultContracts.PickVisualMedia.VisualMediaType type, ActivityResultLauncher<PickVisualMediaRequest> launcher) {
        // A null launcher does nothing, so no picker opens.
        if (launcher != null) {
            // The type is set on the caller's builder before the request is built.
            launcher.launch(builder.setMediaType(type).build());
        }
    }
}
