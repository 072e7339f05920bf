/*
 * Decides once whether the app must switch its server domain, then fetches and applies the new
 * one. Callers push a DomainSwitchListener into the subject from getSubject. If no effect is
 * stored yet, checkDomain subscribes a pipeline that throttles and gates these pushes, requests
 * the domain check, and on effect 1 stores the effect and calls fetchDomain. fetchDomain posts the
 * credentials for the current login type, and DomainSwitchCallback applies the returned domain and
 * notifies the listener.
 */
package com.zenroro.club.sv.common.net

import android.annotation.SuppressLint
import com.loopj.android.http.RequestParams
import com.zenroro.club.sv.api.DomainConfig
import com.zenroro.club.sv.appinfo.LoginManager
import com.zenroro.club.sv.bean.DomainSwitchResponse
import com.zenroro.club.sv.common.utils.AppLogger
import com.zenroro.club.sv.common.utils.SpUtils
import com.zenroro.club.sv.message.ChatManager
import com.zenroro.club.sv.util.CommonUtils
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor
import java.util.concurrent.TimeUnit

object DomainManager {
    // Cleared once a domain fetch starts, so the check pipeline only fires once
    var isEnabled = true

    /**
     * Set by CallbackRegistrar from the latest pushed listener and read by DomainFetcher.
     */
    var callback: DomainSwitchListener? = null

    /**
     * Serialized so listeners can be pushed from any thread; a PublishProcessor keeps no items, so
     * pushes made before checkDomain subscribes are lost.
     */
    private val domainSubject: FlowableProcessor<DomainSwitchListener> = PublishProcessor.create<DomainSwitchListener>().toSerialized()
    private var disposable: io.reactivex.disposables.Disposable? = null

    fun getSubject(): FlowableProcessor<DomainSwitchListener> = domainSubject

    /**
     * True once DomainCheckStorer has written a nonzero effect; 0 is the default when nothing is
     * stored.
     */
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

        // A nonzero stored effect, written by DomainCheckStorer, skips setting up the pipeline.
        if (effect != 0) return

        // Drops any earlier pipeline so a second call does not run checks twice.
        disposable?.dispose()
        // throttleFirst passes the first push and drops the rest for one second, so pushes at 0 ms
        // and 400 ms produce a single check.
        disposable = domainSubject
            .throttleFirst(1, TimeUnit.SECONDS)
            .filter(OnceFlagFilter)
            .doOnNext(CallbackRegistrar)
            .flatMap(DomainCheckMapper)
            .filter(SuccessCodeFilter)
            .map(DomainDataMapper)
            .map(EffectMapper)
            .filter(ValueOneFilter)
            .doOnNext(DomainCheckStorer)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(DomainFetcher, PrintErrorConsumer)
    }

    fun fetchDomain(loginState: LoginState, listener: DomainSwitchListener?) {
        // Closes the once flag before the request, so OnceFlagFilter blocks further checks even if
        // this fetch fails.
        isEnabled = false
        val params = CommonUtils.getLoginParams()

        when (loginState) {
            LoginState.LOGIN -> {
                params["phone"] = LoginManager.cachedPhone
                params["password"] = LoginManager.cachedPassword
            }
            LoginState.WECHAT -> {
                params["code"] = LoginManager.wechatCode
            }
            LoginState.ONEKEY -> {
                params["code"] = LoginManager.onekeyToken
                params["appId"] = "YOUR_APP_ID"
            }
            LoginState.CAPTCHA -> {
                params["phone"] = LoginManager.cachedPhone
                params["msg_code"] = LoginManager.captchaCode
            }
            LoginState.SEND_MSG -> {
                params["phone"] = LoginManager.cachedPhone
            }
            else -> {}
        }

        // Adds the enum value as the type, so WECHAT sends type=wechat; for TOKEN this is the only
        // field added.
        loginState.value?.let { params["type"] = it }
        AppLogger.getInstance().log("DOMAIN_FLOW", "fetchDomain参数${params.keys}")
        HttpClientManager.postWithBuvid(
            DomainConfig.buildStaticUrl("/passport/domain"),
            RequestParams(params),
            DomainSwitchCallback(listener, DomainSwitchResponse::class.java)
        )
    }
}
