/*
 * Handles taps on selectable cells for two adapters. Type 0 toggles an AppItem in
 * AppSelectAdapter; every other type toggles an Image in ImageSelectAdapter. For apps, it counts
 * selections over the static SelectAppsActivity.appItems list and refuses a new pick once the
 * activity's maxSelectCount is reached, then redraws the check mark and tells the listener. For
 * images, it keeps selectImages and selectedUris in step and treats single and multi-select modes
 * differently.
 */
package app.select;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.entry.Image;
import com.welrovan.select.activities.SelectAppsActivity;
import com.model.x.launcher.R;

import app.gallery.ImageSelectAdapter;
import app.gallery.ImageViewHolder;
import app.model.AppItem;

public final class SelectClickListener implements View.OnClickListener {
    public final int type;
    public final Object item;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;

    public SelectClickListener(RecyclerView.Adapter adapter, Object item
            , RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                AppItem appItem = (AppItem) item;
                // Only a new selection is limited. Deselecting always goes ahead.
                if (!appItem.selected) {
                    if (((AppSelectAdapter) adapter).listener != null) {
                        // count the apps already selected in the activity
                        int selectedCount = 0;
                        // The count comes from the activity's static list, not from this adapter's
                        // items, and a null list counts as zero.
                        if (SelectAppsActivity.appItems != null) {
                            for (int i = 0; i < SelectAppsActivity.appItems.size(); i++) {
                                if (((AppItem) SelectAppsActivity.appItems.get(i)).selected) {
                                    selectedCount++;
                                }
                            }
                        }
                        // Example: with maxSelectCount 3 and three items already selected,
                        // selectedCount is 3. The tap shows a toast and returns without changing
                        // the item.
                        if (selectedCount
                                >= ((SelectAppsActivity) ((AppSelectAdapter) adapter).listener
                                .target).maxSelectCount) {
                            Toast.makeText(v.getContext(),
                                    "Over max limit", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // The cell is redrawn in place through the holder rather than by notifying the
                // adapter.
                appItem.selected = !appItem.selected;
                ((AppItemViewHolder) holder).checkView.setImageResource
                        (appItem.selected ? R.drawable.app_check : R.drawable.app_uncheck);
                if (((AppSelectAdapter) adapter).listener != null) {
                    ((AppSelectAdapter) adapter).listener.updateSelectionCount();
                }
                break;
            default:
                ImageSelectAdapter adapter = (ImageSelectAdapter) this.adapter;
                Image image = (Image) item;
                ImageViewHolder vh = (ImageViewHolder) holder;
                // contains depends on Image equality, so an image equal to a selected one counts
                // as selected.
                boolean contains = adapter.selectImages.contains(image);
                if (contains) {
                    ImageSelectAdapter.unselectImage(adapter, image);
                    ImageSelectAdapter.setItemSelect(vh, false);
                } else {
                    // Reached when this Image is not in selectImages but its URI is in
                    // selectedUris. Every selected entry with that URI is then unselected and the
                    // URI is dropped.
                    boolean s = adapter.selectedUris.contains(image.uri);
                    if (s) {
                        Uri uri = image.uri;
                        for (int i = 0; i < adapter.selectImages.size(); i++) {
                            Image userImage = (Image) adapter.selectImages.get(i);
                            if (userImage.uri.equals(uri)) {
                                ImageSelectAdapter.unselectImage(adapter, userImage);
                                ImageSelectAdapter.setItemSelect(vh, false);
                                adapter.selectedUris.remove(uri);
                            }
                        }
                    } else {
                        // Single mode drops the previous pick and redraws its row before selecting
                        // the new one; a pick not in images (another folder) is dropped by selectImage.
                        if (adapter.isSingle) {
                            if (adapter.images != null) {
                                if (adapter.selectImages.size() == 1) {
                                    final Object lastImage = adapter.selectImages.get(0);
                                    final int lastIndex = adapter.images.indexOf(lastImage);
                                    if (lastIndex != -1) {
                                        adapter.selectImages.clear();
                                        adapter.notifyItemChanged(lastIndex);
                                    }
                                }
                            }
                        } else {
                            // A maxCount of 0 or less means no limit. With maxCount 9 and nine
                            // images selected, the next tap shows a toast and stops.
                            if (adapter.maxCount > 0 && adapter.selectImages.size() >= adapter.maxCount) {
                                Toast.makeText(adapter.context, adapter.context.getResources().getString(
                                        R.string.toast_already_select_enough_pictures,
                                        adapter.maxCount), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Reached in both modes once their checks pass. The image is added first,
                        // then its cell is marked as selected.
                        adapter.selectImage(image);
                        ImageSelectAdapter.setItemSelect(vh, true);
                    }
                }
                break;
        }
    }
}
