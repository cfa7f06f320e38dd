/*
 * Applies a radio choice by type: 0 sets the folder's swipe-open gesture on
 * FolderSuperConfigActivity and refreshes its layout, and any other value sets the stroke of a
 * ContextFragment's icon style and redraws the preview.
 */
package folder

import android.graphics.Color
import android.widget.RadioGroup

import com.model.x.launcher.R
import com.jallevia.launcher.folder.FolderSuperConfigActivity

import iconstyle.ContextFragment

class OptionCheckListener(private val activity: Any, private val type: Int) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (type) {
            0 -> {
                (activity as FolderSuperConfigActivity).apply {
                    swipeOpenGesture = checkedId == R.id.swipe_open
                    folderSuperLayout.swiperOpen = swipeOpenGesture
                    folderSuperLayout.update()
                }
            }

            else -> {
                (activity as ContextFragment).apply {
                    when (checkedId) {
                        R.id.none -> {
                            // style must be non-null here; the three plain colour choices fall
                            // through to clear auto-fit before the preview update.
                            style!!.strokeColor = 0
                        }

                        R.id.translucent -> {
                            style!!.strokeColor = 0x88FFFFFF.toInt()
                        }

                        R.id.stroke_white -> {
                            style!!.strokeColor = Color.WHITE
                        }

                        // Auto-fit sets its own colour and returns early, skipping the reset
                        // below; unrecognised ids return without touching style or the preview.
                        R.id.stroke_auto_fit -> {
                            style!!.strokeAutoFit = true
                            style!!.strokeColor = 0x0FF12356
                            updatePreview()
                            return
                        }

                        else -> return
                    }

                    style!!.strokeAutoFit = false

                    updatePreview()
                }

            }
        }
    }

}
