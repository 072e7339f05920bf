package com.zenroro.club.sv.common.net

import android.annotation.SuppressLint
import com.loopj.android.http.RequestParams
import com.zenroro.club.sv.api.DomainConfig
import com.zenroro.club.sv.appinfo.login.LoginHelper
import com.zenroro.club.sv.bean.DomainSwitchResponse
import com.zenroro.club.sv.common.utils.AppLogger
import com.zenroro.club.sv.common.utils.SpUtils
import com.zenroro.club.sv.message.ChatManager
import com.zenroro.club.sv.util.CommonUtils
import f.a.h.a_2
import f.a.h.b_2
import java.util.concurrent.TimeUnit

object DomainManager {
    // Cleared once a domain fetch starts, so the check pipeline only fires once
    var isEnabled = true

    var callback: DomainSwitchListener? = null

    private val domainSubject: a_2<DomainSwitchListener> = b_2.g<DomainSwitchListener>().f()
    private var disposable: f.a.b.b_2? = null

    fun getSubject(): a_2<DomainSwitchListener> = domainSubject

    fun isDomainChecked(): Boolean {
        val effect = SpUtils.getInstance(
            ChatManager.getAppContext(),
            "domainCheck"
        ).get("domainCheck", 0) as Int
        return effect != 0
    }

    // Unless an effect is already stored, asks the server whether to switch
    // and fetches a new domain when it answers effect == 1
    @SuppressLint("CheckResult")
    fun checkDomain() {
        val effect = SpUtils.getInstance(
            ChatManager.getAppContext(),
            "domainCheck"
        ).get("domainCheck", 0) as Int

        AppLogger.getInstance().log("DOMAIN_FLOW", "domainCheck:读取本地effect=$effect")

        if (effect != 0) return

        disposable?.dispose()
        disposable = domainSubject
            .a(1, TimeUnit.SECONDS)
            .a(OnceFlagFilter)
            .a(CallbackRegistrar)
            .a(DomainCheckMapper)
            .a(SuccessCodeFilter)
            .b(DomainDataMapper)
            .b(EffectMapper)
            .a(ValueOneFilter)
            .a(DomainCheckStorer)
            .a(f.a.a.b.b_2.a())
            .a(DomainFetcher, PrintErrorConsumer)
    }

    fun fetchDomain(loginState: LoginState, listener: DomainSwitchListener?) {
        isEnabled = false
        val params = CommonUtils.getLoginParams()

        when (loginState) {
            LoginState.LOGIN -> {
                params["phone"] = LoginHelper.cachedPhone
                params["password"] = LoginHelper.cachedPassword
            }
            LoginState.WECHAT -> {
                params["code"] = LoginHelper.wechatCode
            }
            LoginState.ONEKEY -> {
                params["code"] = LoginHelper.onekeyToken
                params["appId"] = "YOUR_APP_ID"
            }
            LoginState.CAPTCHA -> {
                params["phone"] = LoginHelper.cachedPhone
                params["msg_code"] = LoginHelper.captchaCode
            }
            LoginState.SEND_MSG -> {
                params["phone"] = LoginHelper.cachedPhone
            }
            else -> {}
        }

        loginState.value?.let { params["type"] = it }
        AppLogger.getInstance().log("DOMAIN_FLOW", "fetchDomain参数${params.keys}")
        HttpClientManager.postWithBuvid(
            DomainConfig.buildStaticUrl("/passport/domain"),
            RequestParams(params),
            DomainSwitchCallback(listener, DomainSwitchResponse::class.java)
        )
    }
}
