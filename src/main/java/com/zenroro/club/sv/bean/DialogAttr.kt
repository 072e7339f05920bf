/*
 * Bundles five settings, one for each dialog check; every property is non-null and has no default,
 * so all five must be supplied.
 */
package com.zenroro.club.sv.bean

data class DialogAttr (
        val checkTaskLogin: GetSignedCfg, //签到配置
        val checkFaceScoreBad: DailyGuideLayer, //每日引导弹窗次数限制，
        val checkVersion: Update, //版本更新
        val checkRecommend: AlertData, //新人推荐弹窗
        val configDialog: DialogConfig //通用弹窗
)
