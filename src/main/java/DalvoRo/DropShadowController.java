/*
 * Turns a drop-shadow effect's five animated properties (color, opacity, direction, distance,
 * blur) into a shadow layer on a Paint. The constructor creates one keyframe animation per
 * property, listens to each one, and adds each to the layer that advances it. Any value change
 * marks the shadow dirty and is passed on to the outer listener. applyShadow then rebuilds the
 * shadow only while that flag is set, and the setters let value callbacks override single
 * properties.
 */
package DalvoRo;

import android.graphics.Color;
import android.graphics.Paint;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import com.airbnb.lottie.parser.DropShadowEffect;
import com.airbnb.lottie.value.LottieFrameInfo;
import com.airbnb.lottie.value.LottieValueCallback;

public class DropShadowController implements BaseKeyframeAnimation.AnimationListener {

  private final BaseKeyframeAnimation.AnimationListener listener;
  private final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
  private final BaseKeyframeAnimation<Float, Float> opacityAnimation;
  private final BaseKeyframeAnimation<Float, Float> directionAnimation;
  private final BaseKeyframeAnimation<Float, Float> distanceAnimation;
  private final BaseKeyframeAnimation<Float, Float> blurAnimation;
  /**
   * Starts true so the first applyShadow call always sets a shadow layer.
   */
  private boolean dirty = true;
  
  public DropShadowController(BaseKeyframeAnimation.AnimationListener listener, BaseLayer layer, DropShadowEffect dropShadowEffect) {
    this.listener = listener;

    colorAnimation = dropShadowEffect.getColor().createAnimation();
    // Listening here is what marks the shadow dirty whenever this property's value moves.
    colorAnimation.addUpdateListener(this);
    layer.addAnimation(colorAnimation);

    opacityAnimation = dropShadowEffect.getOpacity().createAnimation();
    opacityAnimation.addUpdateListener(this);
    layer.addAnimation(opacityAnimation);

    directionAnimation = dropShadowEffect.getDirection().createAnimation();
    directionAnimation.addUpdateListener(this);
    layer.addAnimation(directionAnimation);

    distanceAnimation = dropShadowEffect.getDistance().createAnimation();
    distanceAnimation.addUpdateListener(this);
    layer.addAnimation(distanceAnimation);

    // The effect's radius drives the blur; the shadow's offset length comes from the distance
    // animation instead.
    blurAnimation = dropShadowEffect.getRadius().createAnimation();
    blurAnimation.addUpdateListener(this);
    layer.addAnimation(blurAnimation);
  }

  public void setDistance(LottieValueCallback<Float> valueCallback) {
    distanceAnimation.setValueCallback(valueCallback);
  }

  public void setColor(LottieValueCallback<Integer> valueCallback) {
    colorAnimation.setValueCallback(valueCallback);
  }

  public void setDirection(LottieValueCallback<Float> valueCallback) {
    directionAnimation.setValueCallback(valueCallback);
  }

  public void setOpacity(LottieValueCallback<Float> valueCallback) {
    // A null callback is passed through unwrapped, so the override is cleared and the keyframe
    // values apply again.
    if (valueCallback == null) {
      opacityAnimation.setValueCallback(null);
    } else {
      // Opacity is given in percent and mapped to the 0..255 alpha range.
      opacityAnimation.setValueCallback(new LottieValueCallback<Float>() {
        @Override
        public Float getValue(LottieFrameInfo<Float> keyframe) {
          Float value = valueCallback.getValue(keyframe);
          // A null from the caller's callback stays null instead of being scaled; e.g. 50 becomes
          // 127.5, which applyShadow rounds to 128.
          return value == null ? null : value * 2.55f;
        }
      });
    }
  }

  public void setBlur(LottieValueCallback<Float> valueCallback) {
    blurAnimation.setValueCallback(valueCallback);
  }

  @Override
  public void onValueChanged() {
    // The flag is set before notifying, so a redraw started by the listener rebuilds the shadow.
    dirty = true;
    listener.onValueChanged();
  }

  /**
   * Call this before drawing.
   */
  public void applyShadow(Paint paint) {
    // When clean, the shadow layer set earlier is left in place, so this relies on the same Paint
    // being passed each time.
    if (!dirty) {
      return;
    }

    dirty = false;

    // Degrees to radians.
    double angle = directionAnimation.getValue() * (Math.PI / 180.0);
    float shadowRadius = distanceAnimation.getValue();
    // Direction is measured clockwise from straight up, since cos(angle + PI) is -cos(angle). For
    // example, distance 10 at 0° gives (0, -10), and at 90° it gives (10, about 0).
    float dx = (float) Math.sin(angle) * shadowRadius;
    float dy = (float) Math.cos(angle + Math.PI) * shadowRadius;
    int color = colorAnimation.getValue();
    // Alpha comes from the rounded opacity value and RGB from the animated color; the color's own
    // alpha is dropped.
    int shadowColor = Color.argb(
        Math.round(opacityAnimation.getValue()),
        Color.red(color),
        Color.green(color),
        Color.blue(color));

    paint.setShadowLayer(blurAnimation.getValue(), dx, dy, shadowColor);
  }
}
