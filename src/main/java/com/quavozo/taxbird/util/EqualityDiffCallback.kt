/*
 * Lets DiffUtil compare two list snapshots using equals for both item identity and content. An
 * item whose fields changed therefore counts as a removal plus an insertion, not as an in-place
 * change.
 */
package com.quavozo.taxbird.util

import androidx.recyclerview.widget.DiffUtil

class EqualityDiffCallback<out T> constructor(
    private val oldContent: List<T>,
    private val newContent: List<T>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldContent[oldItemPosition] == newContent[newItemPosition]


    override fun getOldListSize(): Int = oldContent.size

    override fun getNewListSize(): Int = newContent.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldContent[oldItemPosition] == newContent[newItemPosition]

}
