/*
 * Keeps its own copy of the song list and binds each RecyclerView row to the song at that
 * position, creating rows through SongViewHolder.create.
 */
package com.calvoro.top10songs.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvoro.top10songs.model.Song

class SongListAdapter : RecyclerView.Adapter<SongViewHolder>() {

    // Member(s)
    private val songs: MutableList<Song> = ArrayList()

    fun setSongs(updatedSongs: List<Song>) {
        // Song is a data class, so an equal list compares equal here and skips the full redraw.
        if (songs != updatedSongs) {
            songs.clear()
            songs.addAll(updatedSongs)
            notifyDataSetChanged()
        }
    }

    fun hasSongs() =
        songs.isNotEmpty()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder =
        SongViewHolder.create(parent)

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        holder.bind(songs[position])
    }

    override fun getItemCount(): Int =
        songs.size

}
