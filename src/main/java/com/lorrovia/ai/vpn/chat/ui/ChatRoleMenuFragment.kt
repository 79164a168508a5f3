/*
 * Slides in a side panel at the right edge that covers 80% of the screen width and the full
 * height. The panel lists the roles currently held by UserRoleListManager. The list is read once
 * when the view is created and handed to a ChatRoleMenuListAdapter. Tapping an entry closes the
 * panel and, if the entry carries a RoleItem, passes that item to the callback set by setCallback.
 * The close button and taps outside the panel only close it.
 */
package com.lorrovia.ai.vpn.chat.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.lorrovia.ai.vpn.chat.data.UserRoleListManager
import com.lorrovia.ai.vpn.chat.data.response.RoleItem
import com.atomvpn.android.R
import com.blankj.utilcode.util.ScreenUtils

import CysaRex.FragmentChatRoleMenuBinding

class ChatRoleMenuFragment : DialogFragment() {
    companion object {

        fun newInstance(): ChatRoleMenuFragment = ChatRoleMenuFragment().apply {

        }
    }

    private lateinit var binding: FragmentChatRoleMenuBinding
    /**
     * Created on first use in setupRoleList and kept for the lifetime of this fragment instance,
     * so the same adapter is reattached if the view is recreated.
     */
    private val adapter: ChatRoleMenuListAdapter by lazy {
        ChatRoleMenuListAdapter()
    }

    /**
     * A no-op by default, so a selection made before setCallback is called just closes the panel.
     */
    private var callback: (RoleItem) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentChatRoleMenuBinding.inflate(inflater)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        if (null != window) {
            window.statusBarColor = Color.TRANSPARENT
            val windowParams: WindowManager.LayoutParams = window.attributes
            windowParams.gravity = Gravity.RIGHT
            // The width is 80% of the screen, so a 1080 px wide screen gives 864 px; the RIGHT
            // gravity keeps the panel against the right edge at full height.
            windowParams.width = (ScreenUtils.getScreenWidth() * 0.80).toInt()
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT
            // The enter and exit animations come from the end_left_animate_dialog style.
            window.setWindowAnimations(R.style.end_left_animate_dialog)
            window.setGravity(Gravity.RIGHT)
            window.attributes = windowParams
        }
        // Unlike the centered dialogs, a tap outside the panel closes it.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        setupRoleList()
        loadRoles()
    }

    private fun loadRoles() {
        val list =
            UserRoleListManager.roleList().value
        list?.let {
            adapter.setData(it)
        }
    }

    private fun setupRoleList() {
        binding.apply {

            closeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }

            adapter.setOnItemClickListener {
                // Dismisses first. If roleItem is null, the panel still closes but no
                // callback runs.
                dismissAllowingStateLoss()
                it.roleItem?.let { item ->
                    // Handle item selection
                    callback.invoke(item)
                }
            }
            recyclerView.adapter = adapter
        }
    }

    fun setCallback(callback: (RoleItem) -> Unit) {
        this.callback = callback
    }
}
