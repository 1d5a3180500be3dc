package app.livetv.callbacks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Holder for the kind-0 text tabs of ListTabAdapter. The title view is looked up once, when the
 * holder is created.
 */
class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(2131362459)
}
