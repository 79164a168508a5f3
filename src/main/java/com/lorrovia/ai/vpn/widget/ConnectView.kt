/*
 * Stacks two inflated layouts, one for the unconnected state and one for the connected state, and
 * switches between them as callers invoke onUnConnect, onConnecting, onConnected and
 * onDisconnecting. The connect, hide-IP and disconnect taps only forward to listeners that callers
 * register. The view does not change its own state, apart from the hide-IP switch. Percent text
 * comes either from a simulated ValueAnimator or from updateConnectPercent, which stops that
 * animator. A looping scale animation pulses the guide image only while the view is unconnected.
 * Child views are looked up in onFinishInflate, so until then the state methods touch only null
 * fields and have no effect.
 */
package com.lorrovia.ai.vpn.widget

import BeadhousesRooked.RegionDisplay
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.atomvpn.android.R
import com.github.shadowsocks.preference.MMKVStore

/**
 * Only the XML-inflation constructor exists, and the child layouts are built in onFinishInflate,
 * so the view must be inflated from a layout.
 */
class ConnectView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    private var connectedView: View? = null
    private var unConnectView: View? = null
    /**
     * Holds the looping guide pulse. It is non-null only while that pulse runs, and stopGuideAnim
     * cancels and clears it.
     */
    var mAnimatorSet: AnimatorSet? = null
    private var homeGuideView: ImageView? = null
    private var tvConnectGuide: TextView? = null
    private var ivConnectGuide: View? = null
    private var disconnectButton: View? = null
    private var hideIpButton: View? = null
    private var ivHideSwitch: View? = null
    private var disconnectingView: View? = null
    private var disconnectingAnim: View? = null
    private var tvDisconnectingPercent: TextView? = null
    private var tvServerRegionName: TextView? = null
    private var ivServerRegion: ImageView? = null

    private var tvRemainTime: TextView? = null

    private var connectButton: View? = null
    private var connectGuideView: View? = null
    private var connectingLottie: LottieAnimationView? = null
    private var connectingProgress: CircularProgressBar? = null
    private var connectedLottieView: LottieAnimationView? = null

    /**
     * Shared by the connecting and disconnecting percent animations. Starting either one cancels
     * the other, and both stop helpers cancel this same animator.
     */
    var progressAnim: ValueAnimator? = null
    /**
     * Both callbacks default to no-ops, so taps made before a listener is set do nothing.
     */
    private var connectListener: () -> Unit = {}
    private var disConnectListener: () -> Unit = {}
    fun setConnectListener(listener: () -> Unit) {
        this.connectListener = listener
    }

    fun setDisconnectListener(listener: () -> Unit) {
        this.disConnectListener = listener
    }

    fun updateConnectSpeed(uploadStr: String, downloadStr: String) {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Inflated without attaching so it can be added explicitly. Making it clickable makes it
        // consume taps on its empty areas instead of letting them reach the views underneath.
        var connectedLay = LayoutInflater.from(context).inflate(R.layout.layout_connected, this, false)
            .also { it.isClickable = true }
        addView(connectedLay)
        connectedView = connectedLay
        // Added first and hidden at start. The unconnected layout added after it sits on top in
        // this FrameLayout.
        connectedLay.isVisible = false
        disconnectButton = connectedLay.findViewById(R.id.discount_button)
        disconnectingView = connectedLay.findViewById(R.id.discounting_view)
        disconnectingAnim = connectedLay.findViewById(R.id.discounting_anim)
        connectedLottieView = connectedLay.findViewById(R.id.connected_lottie_view)
        tvDisconnectingPercent = connectedLay.findViewById(R.id.tv_discounting_percent)
        tvRemainTime = connectedLay.findViewById(R.id.tv_remain_time)
        disconnectButton?.setOnClickListener {
            disConnectListener.invoke()
        }
        var unConnectLay = LayoutInflater.from(context).inflate(R.layout.layout_unconnect, this, false)
            .also { it.isClickable = true }
        addView(unConnectLay)
        unConnectView = unConnectLay
        connectGuideView = unConnectLay.findViewById(R.id.connect_guide_view)
        tvConnectGuide = unConnectLay.findViewById(R.id.tv_connect_guide)
        ivConnectGuide = unConnectLay.findViewById(R.id.iv_connect_guide)
        connectButton = unConnectLay.findViewById(R.id.connect_button)
        connectingLottie = unConnectLay.findViewById(R.id.connecting_lottie_view)
        connectingProgress = unConnectLay.findViewById(R.id.connecting_progress)
        hideIpButton = unConnectLay.findViewById(R.id.hide_ip_button)
        ivHideSwitch = unConnectLay.findViewById(R.id.iv_hide_switch)
        homeGuideView = unConnectLay.findViewById(R.id.home_guide_view)
        tvServerRegionName = unConnectLay.findViewById(R.id.tv_server_region_name)
        ivServerRegion = unConnectLay.findViewById(R.id.iv_server_region)
        // Turns the hide-IP switch on and disables that button before notifying the caller. The
        // caller still has to call onConnecting to show the connecting state.
        connectButton?.setOnClickListener {
            updateHideIPSwitch(true)
            connectListener.invoke()
        }
        hideIpButton?.setOnClickListener {
            updateHideIPSwitch(true)
            connectListener.invoke()
        }

        initData()
        // Starts in the unconnected state, which also reads the stored profile for the region row
        // and starts the guide animations.
        onUnConnect()
    }


    private fun updateHideIPSwitch(isConnect: Boolean) {
        hideIpButton?.isEnabled = !isConnect
        ivHideSwitch?.isSelected = isConnect
    }

    /**
     * Cancels the simulated percent animation so it no longer overwrites caller-supplied values.
     * For example, progress 42 shows the connecting string followed by "...42%".
     */
    fun updateConnectPercent(progress: Int) {
        stopPercentAnim()
        tvConnectGuide?.text = context.getString(R.string.main_connect_btn_connecting) + "..." + progress + "%"
    }
    private fun initData() {
    }

    fun onConnecting(animateProgress: Boolean) {
        unConnectView?.isVisible = true
        connectedView?.isVisible = false
        // Invisible rather than gone keeps the button's space, so the surrounding layout does not
        // shift while the lottie plays.
        connectButton?.isInvisible = true
        connectingLottie?.isVisible = true

        connectGuideView?.clearAnimation()
        connectButton?.clearAnimation()

        connectingLottie?.playAnimation()
        connectingProgress?.isVisible = true
        ivConnectGuide?.isVisible = false

        tvConnectGuide?.text = context.getString(R.string.main_connect_btn_connecting) + "..." + "1%"

        stopGuideAnim()
        // When animateProgress is false, the text stays at 1% until updateConnectPercent supplies
        // values.
        if (animateProgress) {
            startPercentAnim()
        }
    }

    fun onUnConnect() {
        unConnectView?.isVisible = true
        connectedView?.isVisible = false

        // Sets the hide-IP switch back to off and enabled, undoing what the click handlers set.
        updateHideIPSwitch(false)
        stopDisconnectPercentAnim()

        connectButton?.isVisible = true
        connectingLottie?.isVisible = false
        connectingProgress?.isVisible = false

        connectingLottie?.cancelAnimation()

        // Refreshes the region name and icon from the profile held in MMKVStore every time this
        // state is entered.
        RegionDisplay.showRegion(
            tvServerRegionName, ivServerRegion,
            MMKVStore.getProfile()
        )
        stopPercentAnim()

        ivConnectGuide?.isVisible = true
        tvConnectGuide?.text = context.getString(R.string.home_tap_connect_str)
        // The guide and button animations restart on every call, because startAnimation replaces
        // any animation already set on the view.
        val guideAnim =
            AnimationUtils.loadAnimation(context, R.anim.home_connect_guide_anim)
                .apply { interpolator = DecelerateInterpolator() }
        connectGuideView?.startAnimation(guideAnim)

        val pulseAnim = AnimationUtils.loadAnimation(context, R.anim.home_connect_butto_anim)
            .apply { interpolator = LinearInterpolator() }
        connectButton?.startAnimation(pulseAnim)

        startGuideAnim()
    }

    fun onDisconnecting() {
        unConnectView?.isVisible = false
        connectedView?.isVisible = true
        // Hides the disconnect button so it cannot be pressed again while the disconnecting
        // indicator and percent are shown.
        disconnectButton?.isVisible = false
        disconnectingView?.isVisible = true
        connectedLottieView?.cancelAnimation()
        tvRemainTime?.text = context.getString(R.string.disconnecting_str)
        tvDisconnectingPercent?.text = "1%"
        // Cancels any running connecting percent animation, since both use progressAnim.
        startDisconnectPercentAnim()

        stopGuideAnim()
        val rotateAnim = AnimationUtils.loadAnimation(
            context, R.anim.home_disconnecting_anim
        ).apply { interpolator = LinearInterpolator() }
        disconnectingAnim?.startAnimation(rotateAnim)
    }

    fun onConnected() {
        unConnectView?.isVisible = false
        connectedView?.isVisible = true
        connectingLottie?.cancelAnimation()
        disconnectButton?.isVisible = true

        disconnectingView?.isVisible = false
        connectingProgress?.isVisible = false

        stopGuideAnim()
        connectedLottieView?.playAnimation()
    }

    private fun startGuideAnim() {
        // Returns early when the guide image is already visible, so repeated onUnConnect calls do
        // not start a second looping set. stopGuideAnim hides the image, which allows the next
        // start.
        val targetView = homeGuideView ?: return
        if (targetView.isVisible) {
            return
        }
        targetView.isVisible = true
        // Eight keyframes are spread evenly over the 1500 ms set duration, about 214 ms per step,
        // giving a double pulse and then a rest. The AnimatorSet duration is applied to both child
        // animators, and each one repeats until cancelled.
        val scaleYAnim = ObjectAnimator.ofFloat(
            targetView, "scaleY", 1f, 1.11f, 1f, 1f, 1.1f, 1f, 1.1f, 1f
        ).apply { repeatCount = ValueAnimator.INFINITE; repeatMode = ValueAnimator.RESTART }

        val scaleXAnim = ObjectAnimator.ofFloat(
            targetView, "scaleX", 1f, 1.11f, 1f, 1f, 1.1f, 1f, 1.1f, 1f
        ).apply { repeatCount = ValueAnimator.INFINITE; repeatMode = ValueAnimator.RESTART }

        mAnimatorSet = AnimatorSet()
        mAnimatorSet?.apply {
            playTogether(scaleYAnim, scaleXAnim)
            duration = 1500
            start()
        }
    }

    private fun stopGuideAnim() {
        mAnimatorSet?.cancel()
        mAnimatorSet = null
        homeGuideView?.isVisible = false
    }

    private fun startPercentAnim() {
        progressAnim?.cancel()
        progressAnim = null

        // Animates 0..990 and shows a tenth of it, reaching 99%
        progressAnim = ValueAnimator.ofFloat(0f, 99 * 10f).apply {
            duration = 7000L
            interpolator = LinearInterpolator()
            repeatCount = 0
            addUpdateListener {
                // toInt truncates before the integer division. An animated value of 495.7 gives
                // 495 and then 49, so the text and the progress bar show 49. Each percent lasts
                // about 70 ms of the 7 second run.
                val progress = (it.animatedValue as Float).toInt() / 10
                tvConnectGuide?.text = context.getString(R.string.main_connect_btn_connecting) + "..." + progress + "%"
                connectingProgress?.progress = progress
            }
        }
        progressAnim?.start()
    }

    private fun stopPercentAnim() {
        progressAnim?.cancel()
        progressAnim = null
    }

    /**
     * Lets callers write the remaining time into the connected layout. onDisconnecting overwrites
     * this text with the disconnecting string.
     */
    val connectRemainTimeText: TextView?
        get() = tvRemainTime


    private fun startDisconnectPercentAnim() {
        progressAnim?.cancel()
        progressAnim = null

        progressAnim = ValueAnimator.ofFloat(0f, 99 * 10f).apply {
            duration = 7000L
            interpolator = LinearInterpolator()
            repeatCount = 0
            addUpdateListener {
                val progress = (it.animatedValue as Float).toInt() / 10
                // Uses the same 0 to 99 mapping as the connecting animation, but shows it only as
                // text, since no progress bar is updated here.
                tvDisconnectingPercent?.text = "${progress}%"
            }
        }
        progressAnim?.start()
    }

    private fun stopDisconnectPercentAnim() {
        progressAnim?.cancel()
        progressAnim = null
    }
}
