/*
 * Compound view for the connect button. It shows a status label, dims the button and spins the
 * station icon according to the connection state passed to setStation. The rotation animator is
 * created on first use and then reused, being ended and restarted as the state changes.
 */
package com.lorrovia.ai.vpn.common.ui;

import com.atomvpn.android.R;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ConnectView extends ConstraintLayout {
    private Context context;
    private ImageView stationIcon;
    private ImageView connectButton;
    private TextView stationText;
    private ObjectAnimator rotationAnimator;

    public ConnectView(Context context) {
        this(context, null);
    }

    public ConnectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so inflation and view lookup happen once whichever
     * constructor is used.
     */
    public ConnectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.connect_view, this);

        stationIcon = findViewById(R.id.iv_connect_station);
        connectButton = findViewById(R.id.iv_connect_btn);
        stationText = findViewById(R.id.tv_connect_station);

        // The rotation is started and then ended right away by the IDEL state, which only creates
        // the animator. The views must be found before setStation, because it uses them.
        startRotation(stationIcon);
        setStation(ConnectStation.IDEL);
    }

    /**
     * Once the animator exists the argument is ignored and the first target keeps spinning. One
     * turn takes a second at linear speed and repeats forever.
     */
    private void startRotation(ImageView iconView) {
        if (rotationAnimator != null) {
            rotationAnimator.start();
        } else {
            rotationAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
            rotationAnimator.setInterpolator(new LinearInterpolator());
            //动画时间间隔
            rotationAnimator.setDuration(1000);
            //动画模式，正序、逆序
            rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
            //动画执行次数
            rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
            //开始动画
            rotationAnimator.start();
        }
    }

    /**
     * end() jumps to the final value of 360 degrees, leaving the icon at the same angle it started
     * from.
     */
    private void stopRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.end();
        }
    }

    /**
     * CONNECT and IDEL share the connect label. The in-progress states CONNECTING and DISCONNECT
     * set the button alpha to 120 of 255 and keep the icon spinning, while the others restore full
     * alpha and stop it.
     */
    public void setStation(ConnectStation s) {
        switch (s) {
            case CONNECT:
            case IDEL:
                stationText.setText(context.getResources().getString(R.string.main_connect_btn_connect));
                connectButton.setImageAlpha(255);
                stopRotation();
                break;
            case DISCONNECT:
                stationText.setText(context.getResources().getString(R.string.main_connect_btn_disconnecting));
                connectButton.setImageAlpha(120);
                startRotation(stationIcon);
                break;
            case CONNECTING:
                stationText.setText(context.getResources().getString(R.string.main_connect_btn_connecting));
                connectButton.setImageAlpha(120);
                startRotation(stationIcon);
                break;
            case CONNECTED:
                stationText.setText(context.getResources().getString(R.string.main_connect_btn_connected));
                connectButton.setImageAlpha(255);
                stopRotation();
                break;
        }
    }

    public enum ConnectStation {
        CONNECT,
        CONNECTING,//正在连接
        CONNECTED,//连接成功
        DISCONNECT,//用户点击断开连接
        IDEL;//平时
    }
}
