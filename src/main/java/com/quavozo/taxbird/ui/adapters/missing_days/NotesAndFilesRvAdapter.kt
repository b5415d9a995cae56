/*
 * Lists NoteModel items as rows showing each note's description, with an edit control that reports
 * the note and its position to an optional listener. The base adapter stores the items,
 * onCreateViewHolder inflates the row binding, and bind sets the text and the edit handler.
 */
package com.quavozo.taxbird.ui.adapters.missing_days

import android.view.LayoutInflater
import android.view.ViewGroup
import com.quavozo.taxbird.R
import com.quavozo.taxbird.databinding.ItemNotesAndFilesBinding
import com.quavozo.taxbird.dataflow.models.responsemodel.NoteModel
import com.quavozo.taxbird.ui.base.adapter.BaseRvAdapter
import com.quavozo.taxbird.ui.base.adapter.BaseVH
import com.quavozo.taxbird.util.onClick

class NotesAndFilesRvAdapter : BaseRvAdapter<NoteModel,
        NotesAndFilesRvAdapter.ViewHolder>(){

    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        /**
         * The model may be null because it comes from the adapter's item lookup, and pos is the
         * holder's adapter position at tap time.
         */
        fun onEditClick(model: NoteModel?, pos: Int)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NotesAndFilesRvAdapter.ViewHolder {
        return ViewHolder(
                parent, ItemNotesAndFilesBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false))
    }

    inner class ViewHolder(parent: ViewGroup, val binding: ItemNotesAndFilesBinding) :
        BaseVH<NoteModel>(
            parent,
            binding.root,
            R.layout.item_notes_and_files
    ) {
        override fun bind(item: NoteModel) {
            binding.itemNotesAndFilesTvDesc.text = item.description
            // Only the edit view is clickable, not the whole row. The item and position are both
            // read when the tap happens, so they refer to the holder's current place in the list
            // rather than its place at bind time.
            binding.itemNotesAndFilesClEdit.onClick {
                onItemClickListener?.onEditClick(
                    getItem(adapterPosition), adapterPosition
                )
            }
        }
    } }
