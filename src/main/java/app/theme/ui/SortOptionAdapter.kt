/*
 * Supplies the rows of a sort dialog: each row shows the label at its position and is checked only
 * where the value at that position equals selectedValue. Both mode branches do the same work.
 * sortOptionValues and sortOptionLabels are matched by index, and the count comes from the values,
 * so the labels must be at least as long.
 */
package app.theme.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.model.x.launcher.R

class SortOptionAdapter(
    val materialAlertDialogBuilder2: MaterialAlertDialogBuilder,
    val sortOptionValues: IntArray,
    val selectedValue: Int,
    val sortOptionLabels: Array<String>,
    val mode: Int
) : BaseAdapter() {
    override fun getItemId(position: Int): Long {
        return when (mode) {
            0 -> position
            else -> position
        }.toLong()
    }

    override fun getCount(): Int {
        return when (mode) {
            0 -> sortOptionValues.size
            else -> sortOptionValues.size
        }
    }

    /**
     * Returns the label, not the value.
     */
    override fun getItem(position: Int): Any {
        return when (mode) {
            0 -> sortOptionLabels[position]
            else -> sortOptionLabels[position]
        }
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        when (mode) {
            0 -> {
                val itemView: View?
                if (convertView == null) {
                    val inflater =
                        LayoutInflater.from(materialAlertDialogBuilder2.context)
                    // Inflating with the builder's context gives the row the dialog's theme;
                    // passing parent with false takes its layout params without attaching the row.
                    itemView = inflater.inflate(R.layout.theme_sort_item_layout, parent, false)
                } else {
                    itemView = convertView
                }

                val titleTextView = itemView!!.findViewById<TextView>(R.id.titleId)
                val checkBoxView = itemView.findViewById<CheckedTextView>(R.id.checkboxId)

                titleTextView.text = sortOptionLabels[position]
                // isChecked is set on every bind, false included, so a reused convertView drops an
                // old check. With values [0, 1, 2] and selectedValue 1, only row 1 is checked.
                checkBoxView.isChecked = sortOptionValues[position] == this.selectedValue

                return itemView
            }

            else -> {
                var titleTextView: View?
                if (convertView == null) {
                    val inflater =
                        LayoutInflater.from(materialAlertDialogBuilder2.context)
                    titleTextView = inflater.inflate(R.layout.theme_sort_item_layout, parent, false)
                } else {
                    titleTextView = convertView
                }

                val titleText =
                    (titleTextView as View).findViewById<TextView>(R.id.titleId)
                val checkBox =
                    titleTextView.findViewById<CheckedTextView>(R.id.checkboxId)

                titleText.text = sortOptionLabels[position]
                checkBox.isChecked = sortOptionValues[position] == selectedValue

                return titleTextView
            }
        }
    }
}
