/*
 * Holds one plan parsed by Gson: id, name, price as a Double, length in days and an optional
 * description.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class Plano(
    @SerializedName("id") val id: Int,
    @SerializedName("nome") val nome: String,
    @SerializedName("valor") val valor: Double,
    @SerializedName("dias") val dias: Int,
    @SerializedName("descricao") val descricao: String?
)
