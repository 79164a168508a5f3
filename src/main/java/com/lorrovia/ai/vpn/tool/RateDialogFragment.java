/*
 * A rating dialog with five star images. Tapping a star records that the user has rated, fills
 * that star and every lower one, disables the stars and, 500 ms later, dismisses the dialog. A
 * four- or five-star tap also opens the store page. onCreateView inflates the layout first;
 * onActivityCreated then looks up the stars before setting listeners, so the star fields are
 * filled before onClick or disableStars can use them. Back presses and outside taps can't close
 * the dialog, so only the close button or a star tap ends it.
 */
package com.lorrovia.ai.vpn.tool;

import BeadhousesRooked.StorePageOpener;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.ThreadUtils;
import com.lorrovia.ai.vpn.common.widget.BaseDialogFragment;
import com.atomvpn.android.R;

/**
 * rate
 */
public class RateDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * The fragment manager re-creates the dialog through this constructor when it restores state,
     * so setup happens in lifecycle methods rather than here.
     */
    public RateDialogFragment() {
        // need a public no-args constructor
    }

    /**
     * The five star fields are null until initStarViews runs in onActivityCreated.
     */
    private ImageView oneStarView;
    private ImageView twoStarView;
    private ImageView threeStarView;
    private ImageView fourStarView;
    private ImageView fiveStarView;

    /**
     * Starts at 0, and onRatingDone opens the store page only while it is still 0.
     */
    private int ratingStars = 0;

    /**
     * 初始化按钮组件
     */
    private void initStarViews() {
        // Before onCreateView has returned a view there is nothing to search, and the star fields
        // stay null.
        if (this.getView() == null) {
            return;
        }
        this.oneStarView = this.getView().findViewById(R.id.one_call_result_imageView);
        this.twoStarView = this.getView().findViewById(R.id.two_call_result_imageView);
        this.threeStarView = this.getView().findViewById(R.id.three_call_result_imageView);
        this.fourStarView = this.getView().findViewById(R.id.four_call_result_imageView);
        this.fiveStarView = this.getView().findViewById(R.id.five_call_result_imageView);
    }

    /**
     * 禁用选择
     */
    private void disableStars() {
        // Disabling every star right after the first tap means no second tap can queue another
        // delayed onRatingDone during the 500 ms wait.
        this.fiveStarView.setEnabled(false);
        this.fourStarView.setEnabled(false);
        this.threeStarView.setEnabled(false);
        this.twoStarView.setEnabled(false);
        this.oneStarView.setEnabled(false);
    }

    /**
     * 弹窗投票完成
     *
     * @param view 被点击的星星
     */
    private void onRatingDone(View view) {
        // For example, a tap on the four-star view with ratingStars still 0 opens the store page
        // and then dismisses. A tap on the three-star view only dismisses.
        if ((view.getId() == R.id.five_call_result_imageView || view.getId() == R.id.four_call_result_imageView)
                && ratingStars == 0) {
            // 选择四星或五星时进一步处理
            StorePageOpener.INSTANCE.open(this.getActivity());
        }
        this.dismiss();
    }

    /**
     * 关闭
     */
    private void onCloseClick(View view) {
        this.dismiss();
    }

    /**
     * 弹出框大小设置
     */
    private void configureWindow() {
        // Sizes the dialog to 80% of the screen width, so a 1080 px wide screen gives 864 px. The
        // height follows the content, and the dialog is anchored to the top. A verticalMargin of
        // 0.25 moves it down by a quarter of the container height.
        Window window = this.getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = window.getAttributes();
        p.gravity = Gravity.TOP;
        p.width = (int) ((dm.widthPixels) * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.verticalMargin = 0.25f;
        window.setAttributes(p);
    }

    /**
     * 设置监听器
     */
    private void setListeners() {

        // The close button only dismisses and writes nothing to the rating flag.
        this.getView().findViewById(R.id.star_close_btn)
                .setOnClickListener(view -> onCloseClick(view));


        oneStarView.setOnClickListener(this);
        twoStarView.setOnClickListener(this);
        threeStarView.setOnClickListener(this);
        fourStarView.setOnClickListener(this);
        fiveStarView.setOnClickListener(this);
    }

    /**
     * Activity 创建完成时
     *
     * @param savedInstanceState data
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initStarViews();
        setListeners();
        // With cancelable off, only the close button or a star tap dismisses the dialog.
        this.setCancelable(false);
        configureWindow();
    }

    /**
     * 点击星星后的效果
     */
    @Override
    public void onClick(View view) {
        // The rated flag is stored on any star tap, whatever the star count.
        MacroclimateImpossibility.PrefsStore
                .put(JaboticabaTachyphrenia.UsageKeys.HAS_RATED, Boolean.TRUE);

        // The cases deliberately fall through down to the one-star case. A three-star tap fills
        // three, two and one, and a five-star tap fills all five.
        switch (view.getId()) {
            case R.id.five_call_result_imageView:
                this.fiveStarView.setImageResource(R.mipmap.xy_ic_star_selected);
            case R.id.four_call_result_imageView:
                this.fourStarView.setImageResource(R.mipmap.xy_ic_star_selected);
            case R.id.three_call_result_imageView:
                this.threeStarView.setImageResource(R.mipmap.xy_ic_star_selected);
            case R.id.two_call_result_imageView:
                this.twoStarView.setImageResource(R.mipmap.xy_ic_star_selected);
            case R.id.one_call_result_imageView:
                this.oneStarView.setImageResource(R.mipmap.xy_ic_star_selected);
                break;
            default:
                break;
        }
        this.disableStars();
        // The tapped view is captured so that onRatingDone can still tell four or five stars from
        // the rest after the half-second pause, which leaves the filled stars visible.
        ThreadUtils.getMainHandler().postDelayed(() -> {
            onRatingDone(view);
        }, 500);

    }

    /**
     * 初始化 View
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return real View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the title and making the window background transparent leaves only the inflated
        // layout visible.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Passing false keeps the view unattached, because the dialog adds it to its own window.
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_rate_us, container, false);
    }
}
