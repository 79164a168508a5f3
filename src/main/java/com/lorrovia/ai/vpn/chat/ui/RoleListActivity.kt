/*
 * Shows the user's roles in a list and opens a conversation for the tapped role. onCreate gates
 * the screen, then builds the binding, wires the view, and starts observing role data into the
 * shared adapter.
 */
package com.lorrovia.ai.vpn.chat.ui

import CysaRex.ActivityRoleListBinding
import LorveDor.ChatEvents

import android.os.Bundle

import com.lorrovia.ai.vpn.chat.data.UserRoleListManager
import com.lorrovia.ai.vpn.chat.helper.ChatHelper
import com.lorrovia.ai.vpn.common.ui.BaseActivity
import com.atomvpn.android.R
import com.blankj.utilcode.util.ToastUtils
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.preference.MMKVStore

class RoleListActivity : BaseActivity() {
    /**
     * The adapter is created lazily on first use. Both initView and initData must reach this same
     * instance.
     */
    private val adapter by lazy {
        ChatRoleMenuListAdapter()
    }
    private lateinit var binding: ActivityRoleListBinding

    private fun initData() {
        val flow = UserRoleListManager.roleList()
        // The observer is registered with this activity as its owner. Each emission replaces the
        // adapter's data.
        flow.observe(this) {
            adapter.setData(it)
        }
    }

    private fun initView() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }
        adapter.setOnItemClickListener {
            // Opening a role is blocked unless the stored connection state is Connected. Otherwise
            // the user only gets a toast.
            if (MMKVStore.getState() != BaseService.State.Connected) {
                ToastUtils.showShort(getString(R.string.need_connect_tip))
                return@setOnItemClickListener
            }
            // If the role item or its id is null, an empty id is passed on.
            RoleConversationActivity.start(this, it.roleItem?.roleId.orEmpty())
        }
        binding.recyclerView.adapter = adapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing here returns before binding is assigned. This means initView and initData
        // never touch the uninitialized lateinit field.
        if (!ChatHelper.isAvailable()) {
            finish()
            return
        }
        ChatEvents.send("role_list_page_show")
        binding = ActivityRoleListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // binding must be set before this call, because initView reads its views.
        initView()
        initData()
    }

    companion object
}
