/*
 * Inflates one song row and fills it from a Song: position, title and artist text, plus a
 * thumbnail loaded by Ion, with a click that opens VideoPlayerActivity carrying the song.
 */
package com.calvoro.top10songs.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.koushikdutta.ion.Ion
import com.calvoro.top10songs.R
import com.calvoro.top10songs.model.Song
import com.calvoro.top10songs.ui.VideoPlayerActivity
import com.calvoro.top10songs.util.Const.Companion.EXTRA_SONG

class SongViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {

        // Factory
        fun create(parent: ViewGroup): SongViewHolder =
            SongViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_song, parent, false)
            )

    }

    // API
    fun bind(song: Song) {

        // The listener is replaced on every bind, so a recycled row always opens the song it now
        // shows; the Song fits in the Intent because it is Serializable.
        itemView.setOnClickListener {
            val intent = Intent(itemView.context, VideoPlayerActivity::class.java)
            intent.putExtra(EXTRA_SONG, song)
            itemView.context.startActivity(intent)
        }

        itemView.findViewById<TextView>(R.id.txtPosition).text = song.position
        itemView.findViewById<TextView>(R.id.txtSongTitle).text = song.title
        itemView.findViewById<TextView>(R.id.txtSongArtist).text = song.artist
        // The same placeholder drawable covers both the loading state and a failed download.
        Ion.with(itemView.findViewById<ImageView>(R.id.imgThumbnail))
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .load(song.thumbnail)
    }

}
