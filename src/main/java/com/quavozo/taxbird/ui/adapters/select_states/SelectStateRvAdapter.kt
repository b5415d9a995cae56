/*
 * Shows a searchable list of state models and reports which one the user taps. The adapter keeps
 * two lists: items holds every state added, and filteredList holds the subset currently on screen.
 * setItems appends to both lists, and filter rebuilds filteredList from items. Every position,
 * whether in binding, counting or click lookup, indexes filteredList. A click therefore reports
 * whatever model sits at the holder's current filtered position.
 */
package com.quavozo.taxbird.ui.adapters.select_states

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemStateSelectionBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.CountryStateModel
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.onClick

class SelectStateRvAdapter : RecyclerView.Adapter<SelectStateRvAdapter.ViewHolder>() {

    /**
     * Full set used as the source for each filter pass; it is never displayed directly.
     */
    private var items = ArrayList<CountryStateModel>()
    private val filteredList: ArrayList<CountryStateModel> = ArrayList()

    interface OnItemClickListener {
        fun onItemClick(model: CountryStateModel)
    }

    var onItemClickListener: OnItemClickListener? = null

    fun filter(query: String){
        filteredList.clear()
        for (model in items){
            // Both the name and the query are lowercased before the substring test, so "ne" keeps
            // both "Nevada" and "Maine". An empty query keeps every item, and a model with a null
            // name throws here.
            if (model.name!!.lowercase().contains(query.lowercase())){
                filteredList.add(model)
            }
        }
        notifyDataSetChanged()
    }

    fun setItems(items: ArrayList<CountryStateModel>) {
        // Appends rather than replaces, so calling this twice with the same list shows every state
        // twice.
        this.items.addAll(items)
        filteredList.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = filteredList.size

    fun getPickedItem(position: Int): CountryStateModel? {
        // Returns null for any index outside filteredList, such as -1 or an index left over from
        // before a narrower filter.
        return if (position in 0 until itemCount) {
            filteredList[position]
        } else null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemStateSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(parent, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getPickedItem(position)!!)
    }

    inner class ViewHolder(parent: ViewGroup, val binding: ItemStateSelectionBinding) :
        BaseVH<CountryStateModel>(parent, binding.root, R.layout.item_state_selection) {

        override fun bind(item: CountryStateModel) {
            binding.itemStateSelectionTvName.text = item.name
            binding.root.onClick {
                // The model is looked up at click time from the holder's current position rather
                // than captured at bind time, so it follows any reordering done by filter.
                onItemClickListener?.onItemClick(getPickedItem(adapterPosition)!!)
            }
        }
    }
}
