/*
 * Shows one row per device permission (camera, contacts, location, microphone, storage), each
 * titled with the app's short name and showing whether that permission is granted. Titles and
 * click handlers are set once when the screen is created, and initView must run after
 * setContentView because it looks every view up by id. Status text is recomputed in onResume, so
 * it reflects the current grant state each time the screen returns to the foreground. The back bar
 * closes the screen through FinishOnClickListener.
 */
package com.zenroro.club.sv.my.activity

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity
import com.zenroro.club.sv.my.view.MyItemLayout
import com.netease.nim.uikit.support.permission.AndPermissionCheck
import com.galderen.chat.R
import com.yanzhenjie.permission.AndPermission

/**
 * 权限列表界面
 */
class PermissionListAcitivty : BaseActivity(), View.OnClickListener {

    /**
     * Returns "已开启" when AndPermission.hasPermissions accepts every permission passed, otherwise "去设置".
     */
    fun getPermissionStatus(vararg permissions: String): String {
        return if (AndPermission.hasPermissions(this, permissions)) {
            "已开启"
        } else {
            "去设置"
        }
    }

    fun initView() {
        // The !! makes a view id missing from the layout fail at once with a NullPointerException
        // instead of silently skipping that row.
        findViewById<RelativeLayout>(R.id.top_back)!!.setOnClickListener(FinishOnClickListener(activity = this))
        findViewById<MyItemLayout>(R.id.cameraMl)!!
                .setTextTitle("允许${getString(com.zy.tianwo.chat.R.string.app_short_name)}使用相机功能")
        findViewById<MyItemLayout>(R.id.contactMl)!!
                .setTextTitle("允许${getString(com.zy.tianwo.chat.R.string.app_short_name)}访问通讯录")

        // Location uses a plain TextView title rather than a MyItemLayout, so its status goes to
        // locationStateTv in onResume.
        findViewById<TextView>(R.id.locationTitleTv)!!
                .setText("允许${getString(com.zy.tianwo.chat.R.string.app_short_name)}访问位置信息")
        findViewById<MyItemLayout>(R.id.macPhoneMl)!!
                .setTextTitle("允许${getString(com.zy.tianwo.chat.R.string.app_short_name)}使用麦克风功能")
        findViewById<MyItemLayout>(R.id.storeMl)!!
                .setTextTitle("允许${getString(com.zy.tianwo.chat.R.string.app_short_name)}使用文件存储和访问功能")
        // The row containers take the clicks, not the MyItemLayouts inside them, and all five rows
        // share the same onClick.
        findViewById<LinearLayout>(R.id.camera)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.contact)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.location)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.macPhone)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.store)!!.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        // The clicked view is ignored, so every row does the same thing: it hands this activity to
        // AndPermissionCheck.setPermission.
        AndPermissionCheck.setPermission(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zy.tianwo.chat.R.layout.activity_permission_list)
        // This must follow setContentView, because initView's lookups only find views in the
        // inflated layout.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume rather than once in onCreate, so grants changed while the
        // screen was paused show up on return.
        findViewById<MyItemLayout>(R.id.cameraMl)!!
                .setTextRightContent(getPermissionStatus(Manifest.permission.CAMERA))
        findViewById<MyItemLayout>(R.id.contactMl)!!
                .setTextRightContent(getPermissionStatus(Manifest.permission.READ_CONTACTS))
        findViewById<TextView>(R.id.locationStateTv)!!
                .setText(getPermissionStatus(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION))
        findViewById<MyItemLayout>(R.id.macPhoneMl)!!
                .setTextRightContent(getPermissionStatus(Manifest.permission.RECORD_AUDIO))
        // Storage likewise needs both read and write granted to show 已开启.
        findViewById<MyItemLayout>(R.id.storeMl)!!
                .setTextRightContent(getPermissionStatus(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE))

    }
}
