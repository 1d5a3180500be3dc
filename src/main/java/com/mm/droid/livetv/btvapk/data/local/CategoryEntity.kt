/*
 * Holds a category's id, name and parent id; the parent id defaults to 0 when not given.
 */
package com.mm.droid.livetv.btvapk.data.local

data class CategoryEntity(
    val category_id: String,
    val category_name: String,
    val parent_id: Int = 0
)
