/*
 * Recycler adapter for hot apps appended one at a time, each row showing the app name and a
 * Glide-loaded image from its URL. Rows bind from an in-memory list, and a row click hands the
 * context, data manager and that app to HotAppClickListener.
 */
package com.lw.internalmarkiting.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lw.internalmarkiting.R
import com.lw.internalmarkiting.data.DataManager
import com.lw.internalmarkiting.data.model.HotApp

class HotAppsAdapter(private val context: Context,
                     private val dataManager: DataManager
): RecyclerView.Adapter<HotAppsAdapter.HotAppViewHolder>() {

    /**
     * Holds the rows in insertion order; only addHotApp grows it.
     */
    private val list: MutableList<HotApp> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotAppViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_hot_app_item, parent, false)
        return HotAppViewHolder(view)
    }

    override fun onBindViewHolder(holder: HotAppViewHolder, position: Int) {
        holder.bindView(context, dataManager, list[position])
    }

    override fun getItemCount() = list.size

    fun addHotApp(hotApp: HotApp) {
        list.add(hotApp)
        // Runs after the add, so the last index is the new row: a list of 3 becomes 4 and index 3
        // is announced.
        notifyItemInserted(getLastIndex())
    }

    private fun getLastIndex() = list.size - 1

    class HotAppViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val textViewAppName: TextView = itemView.findViewById(R.id.textViewAppName)
        private val imageViewAd: ImageView = itemView.findViewById(R.id.imageViewAd)

        fun bindView(context: Context, dataManager: DataManager, hotApp: HotApp) {
            textViewAppName.text = hotApp.appName
            Glide.with(context).load(hotApp.imageUrl).into(imageViewAd)

            // The listener is replaced on every bind, so a recycled row clicks through to the app
            // it now shows.
            itemView.setOnClickListener(HotAppClickListener(context, dataManager, hotApp))
        }
    }
}
