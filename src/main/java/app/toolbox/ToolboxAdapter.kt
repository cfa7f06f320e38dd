/*
 * Shows a list of toolbox entries in a RecyclerView with a single data-bound row layout. Every
 * position reports view type 0, so onCreateViewHolder always inflates the same binding and wraps
 * it in an ItemViewHolder. onBindViewHolder then casts each holder back to that type. Each bind
 * resets recycled state: it clears and hides the wrap container, shows the icon, and fills the
 * title and icon from the list entry.
 */
package app.toolbox

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.ToolboxItemBinding
import com.model.x.launcher.R

class ToolboxAdapter(
    val activity: Activity,
    val items: ArrayList<ToolboxItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        items[position].javaClass
        return 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: ToolboxItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.toolbox_item_view,
            parent,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val currentItem = holder as ItemViewHolder
        currentItem.wrapView.removeAllViews()
        currentItem.label.text = items[position].title
        val entry = items[position]
        val item = entry as ToolboxItem
        val icon = currentItem.icon
        icon.visibility = View.VISIBLE
        currentItem.wrapView.visibility = View.GONE
        // An iconRes of zero or below means no drawable resource. In that case the icon is cleared
        // with a null bitmap, so a recycled row does not keep the previous entry's image.
        if (items[position].iconRes > 0) {
            icon.setImageResource(items[position].iconRes)
        } else {
            val current = items[position]
            current.javaClass
            icon.setImageBitmap(null)
        }
        (currentItem.label.parent as View).setOnClickListener(
            ItemClickListener(
                this,
                position,
                0
            )
        )
    }

}
