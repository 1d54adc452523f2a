/*
 * Shows a list of picture strings loaded with loadImageFile, and each row reports its string to
 * the selection callback when tapped. Setting a new list refreshes every row, replays the
 * RecyclerView's layout animation and scrolls to the last picture. A null list shows zero rows.
 */
package app.renmenex.insights

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.extensions.loadImageFile
import hu.prinezo.faceyoga.R

class PictureListAdapter(
    private val recyclerView: RecyclerView,
    private val itemSelectListener: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var pictures: List<String>? = null

    fun bindItem(holder: PictureViewHolder, position: Int) {
        // The !! relies on binding happening only while getItemCount is positive, which needs
        // pictures to be non-null.
        holder.bind((pictures!![position]))
    }

    fun setPictures(newList: List<String>?) {
        pictures = newList
        notifyDataSetChanged()
        recyclerView.scheduleLayoutAnimation()
        newList?.let {
            if (it.isNotEmpty()) {
                // Jumps to the last index; for example, 5 pictures scroll to position 4, while an
                // empty or null list leaves the scroll position alone.
                recyclerView.scrollToPosition(it.size - 1)
            }
        }
    }

    override fun getItemCount(): Int {
        return pictures?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as PictureViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_renmenex_picture, parent, false)
        return PictureViewHolder(itemView)
    }

    inner class PictureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: String) {
            // The listener is set again on every bind, so a recycled row reports the string it now
            // shows.
            itemView.setOnClickListener {
                itemSelectListener.invoke(item)
            }
            itemView.findViewById<ImageView>(R.id.imgPicture).loadImageFile(item)
        }
    }
}
