/*
 * Declares the backend endpoints as Retrofit calls whose paths resolve against the
 * slash-terminated base URL built in ApiClient. GET endpoints send parameters in the query string,
 * while POST endpoints send a Gson-serialized JSON body. Each method returns an unexecuted Call
 * that the caller must execute or enqueue.
 */
package com.mm.droid.livetv.btvapk.data

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    @GET("gerar_teste_gratis.php")
    fun gerarTesteGratis(
        @Query("device_id") deviceId: String
    ): Call<TesteGratisResponse>

    @GET("get_ota.php")
    fun getOta(): Call<OtaConfig>

    @POST("activate_code.php")
    fun activateCode(
        @Body request: ActivateCodeRequest
    ): Call<ActivateCodeResponse>

    @POST("check_code_status.php")
    fun checkCodeStatus(
        @Body request: CheckCodeRequest
    ): Call<CheckCodeResponse>

    @GET("get_planos_recarga.php")
    fun getPlanosRecarga(): Call<PlanosResponse>

    @GET("get_app_config.php")
    fun getAppConfig(): Call<AppConfigResponse>

    @POST("gerar_pagamento_pix.php")
    fun gerarPagamentoPix(
        @Body request: GerarPixRequest
    ): Call<PixResponse>
}
