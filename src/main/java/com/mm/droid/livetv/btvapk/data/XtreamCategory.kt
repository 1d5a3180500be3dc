package com.mm.droid.livetv.btvapk.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/** A live category, as get_live_categories lists it and as the `categories` table stores it. */
@Entity(tableName = "categories")
data class XtreamCategory(
    @PrimaryKey @SerializedName("category_id") val categoryId: String = "",
    @SerializedName("category_name") val categoryName: String = "",
    @SerializedName("parent_id") val parentId: Int? = null
)
