/*
 * Lets DiffUtil compare String items, where identity and content are both plain string equality; a
 * non-String item throws at the cast.
 */
package app.garrodor.adapter

import androidx.recyclerview.widget.DiffUtil

class StringDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as String).equals(newItem as String)
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = (oldItem as String) == (newItem as String)
}
