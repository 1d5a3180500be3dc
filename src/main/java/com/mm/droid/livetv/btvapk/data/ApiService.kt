package com.mm.droid.livetv.btvapk.data

import S2.c_2

import U2.a_2
import U2.f_2
import U2.o_2
import U2.t_2

interface ApiService {
    @f_2("gerar_teste_gratis.php")
    fun gerarTesteGratis(
        @t_2("device_id") deviceId: String
    ): c_2<TesteGratisResponse>

    @f_2("get_ota.php")
    fun getOta(): c_2<OtaConfig>

    @o_2("activate_code.php")
    fun activateCode(
        @a_2 request: ActivateCodeRequest
    ): c_2<ActivateCodeResponse>

    @o_2("check_code_status.php")
    fun checkCodeStatus(
        @a_2 request: CheckCodeRequest
    ): c_2<CheckCodeResponse>

    @f_2("get_planos_recarga.php")
    fun getPlanosRecarga(): c_2<PlanosResponse>

    @f_2("get_app_config.php")
    fun getAppConfig(): c_2<AppConfigResponse>

    @o_2("gerar_pagamento_pix.php")
    fun gerarPagamentoPix(
        @a_2 request: GerarPixRequest
    ): c_2<PixResponse>
}
