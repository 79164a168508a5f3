/*
 * Hosts a chat screen for one role, taken from the launch intent, and lets the user switch roles
 * from a menu or leave through a confirmation dialog. Every role change, first load included, goes
 * through switchRole: it checks that the VPN is connected, updates the header name and avatar, and
 * puts a fresh RoleExploreFragment in the container. The connection is checked again on each
 * resume, and the screen closes with a toast if it is down.
 */
package com.lorrovia.ai.vpn.chat.ui

import ZaltaLio.InterstitialAdGate
import CysaRex.ActivityRoleConversationBinding
import LorveDor.ChatEvents
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import com.lorrovia.ai.vpn.chat.data.ChatTimesManager
import com.lorrovia.ai.vpn.chat.data.UserRoleListManager
import com.lorrovia.ai.vpn.chat.helper.ChatHelper
import com.lorrovia.ai.vpn.common.ui.BaseActivity
import com.lorrovia.ai.vpn.common.utils.fitStatusBar
import com.atomvpn.android.R
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.preference.MMKVStore

class RoleConversationActivity : BaseActivity() {

    private lateinit var binding: ActivityRoleConversationBinding

    /**
     * A missing extra gives an empty id, which is still passed to switchRole and
     * RoleExploreFragment.
     */
    private val roleId by lazy { intent.getStringExtra(KEY_ROLE_ID) ?: "" }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Returns before binding is set, so nothing below runs on a screen with no layout.
        if (!ChatHelper.isAvailable()) {
            finish()
            return
        }
        
        ChatEvents.send("conversation_page_show")
        // 初始化ViewBinding
        binding = ActivityRoleConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        BarUtils.transparentStatusBar(this)
        binding.backButton.fitStatusBar(true)
        setupClickListeners()

        // 首次加载角色
        switchRole(roleId)
        // Back presses, including the toolbar button, only open the quit dialog; the screen closes
        // only from its listener.
        onBackPressedDispatcher.addCallback {
            showQuitDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so a VPN drop while away closes it.
        if (MMKVStore.getState() != BaseService.State.Connected) {
            ToastUtils.showShort(getString(R.string.need_connect_tip))
            finish()
        }
    }

    private fun setupClickListeners() {
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.moreButton.setOnClickListener {
            showRoleMenu()
        }
    }

    private fun showRoleMenu() {
        val newFragment = ChatRoleMenuFragment.newInstance()
        // A picked role goes through switchRole, so the connection is rechecked.
        newFragment.setCallback { role ->
            switchRole(role.roleId)
        }
        supportFragmentManager.beginTransaction().apply {
            add(newFragment, newFragment.toString())
            commit()
        }
    }

    private fun switchRole(roleId: String) {
        if (MMKVStore.getState() != BaseService.State.Connected) {
            ToastUtils.showShort(getString(R.string.need_connect_tip))
            finish()
            return
        }
        // 更新UI
        UserRoleListManager.findRole(roleId)?.let { role ->
            binding.tvRoleName.text = role.roleName
        }
        // The name and avatar change only when findRole finds the id, but the fragment below is
        // replaced either way.
        UserRoleListManager.findRole(roleId)?.let { role ->
            Glide.with(binding.nextRoleAvatar)
                .load(role.roleIcon)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.nextRoleAvatar)
        }

        supportFragmentManager.beginTransaction().apply {
            // replace removes whatever fragment the container held, so only one role's fragment is
            // shown at a time.
            replace(R.id.container, RoleExploreFragment.newInstance(roleId))
            commit()
        }
    }

    private fun showQuitDialog() {
        val newFragment = ChatExitTipDialog.newInstance()
        newFragment.setListener {
            // The ad is requested before finish.
            InterstitialAdGate.show(this@RoleConversationActivity, "ad_scene_quit_chat", null)
            finish()
        }
        supportFragmentManager.beginTransaction().apply {
            add(newFragment, newFragment.toString())
            commit()
        }
    }

    companion object {
        private const val KEY_ROLE_ID = "role_id"

        fun start(context: Context, roleId: String) {
            // Records before launch, so the count grows even if the screen closes at once in
            // onCreate.
            ChatTimesManager.record()
            Intent(context, RoleConversationActivity::class.java).apply {
                putExtra(KEY_ROLE_ID, roleId)
                context.startActivity(this)
            }
        }
    }
}
