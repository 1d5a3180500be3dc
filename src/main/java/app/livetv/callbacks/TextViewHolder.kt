/*
 * RecyclerView holder that caches the tvCategoryName text view for string tab rows.
 */
package app.livetv.callbacks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.droid.livetv.btvapk.R

class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.tvCategoryName)
}
