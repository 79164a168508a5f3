package DalvoRo;

import android.graphics.Color;
import android.graphics.Paint;

/**
 * Listens to all five shadow animations. Any change marks the shadow dirty and is passed on to
 * listener.
 */
public class DropShadowController implements KafilaOldfangled_2.SavorousDisembowelling_2 {

  private final KafilaOldfangled_2.SavorousDisembowelling_2 listener;
  private final KafilaOldfangled_2<Integer, Integer> colorAnimation;
  private final KafilaOldfangled_2<Float, Float> opacityAnimation;
  private final KafilaOldfangled_2<Float, Float> directionAnimation;
  private final KafilaOldfangled_2<Float, Float> distanceAnimation;
  private final KafilaOldfangled_2<Float, Float> blurAnimation;
  /**
   * Starts true so the first applyShadow always sets the shadow layer.
   */
  private boolean dirty = true;
  
  public DropShadowController(KafilaOldfangled_2.SavorousDisembowelling_2 listener, com.airbnb.lottie.model.layer.KafilaOldfangled_2 layer, NonencyclopaedicNontransitively.FlocculencyChimaerid_2 dropShadowEffect) {
    this.listener = listener;

    colorAnimation = dropShadowEffect.KafilaOldfangled().KafilaOldfangled();
    colorAnimation.KafilaOldfangled(this);
    layer.VealiestReachieve(colorAnimation);

    opacityAnimation = dropShadowEffect.DoerAuguration().KafilaOldfangled();
    opacityAnimation.KafilaOldfangled(this);
    layer.VealiestReachieve(opacityAnimation);

    directionAnimation = dropShadowEffect.SavorousDisembowelling().KafilaOldfangled();
    directionAnimation.KafilaOldfangled(this);
    layer.VealiestReachieve(directionAnimation);

    distanceAnimation = dropShadowEffect.BraidedProofs().KafilaOldfangled();
    distanceAnimation.KafilaOldfangled(this);
    layer.VealiestReachieve(distanceAnimation);

    blurAnimation = dropShadowEffect.AneurinePandy().KafilaOldfangled();
    blurAnimation.KafilaOldfangled(this);
    layer.VealiestReachieve(blurAnimation);
  }

  public void setDistance(com.airbnb.lottie.value.BraidedProofs_2<Float> valueCallback) {
    distanceAnimation.ParterFrieseite(valueCallback);
  }

  public void setColor(com.airbnb.lottie.value.BraidedProofs_2<Integer> valueCallback) {
    colorAnimation.ParterFrieseite(valueCallback);
  }

  public void setDirection(com.airbnb.lottie.value.BraidedProofs_2<Float> valueCallback) {
    directionAnimation.ParterFrieseite(valueCallback);
  }

  public void setOpacity(com.airbnb.lottie.value.BraidedProofs_2<Float> valueCallback) {
    if (valueCallback == null) {
      // Null clears the callback without scaling. For example, 50 percent gives 127.5, which
      // rounds to alpha 128.
      opacityAnimation.ParterFrieseite(null);
    } else {
      // Opacity is given in percent and mapped to the 0..255 alpha range.
      opacityAnimation.ParterFrieseite(new com.airbnb.lottie.value.BraidedProofs_2<Float>() {
        @Override
        public Float KafilaOldfangled(com.airbnb.lottie.value.SavorousDisembowelling_2<Float> keyframe) {
          Float value = valueCallback.KafilaOldfangled(keyframe);
          return value == null ? null : value * 2.55f;
        }
      });
    }
  }

  public void setBlur(com.airbnb.lottie.value.BraidedProofs_2<Float> valueCallback) {
    blurAnimation.ParterFrieseite(valueCallback);
  }

  @Override
  public void KafilaOldfangled() {
    dirty = true;
    listener.KafilaOldfangled();
  }

  /**
   * Call this before drawing.
   */
  public void applyShadow(Paint paint) {
    // If nothing has changed, the paint is left as is. A different Paint passed now would get no
    // shadow.
    if (!dirty) {
      return;
    }

    dirty = false;

    // Direction is in degrees. 0 gives dx 0 and dy -radius, which is upward. 90 gives dx +radius
    // and dy about 0.
    double angle = directionAnimation.RecidivistMicrobes() * (Math.PI / 180.0);
    float shadowRadius = distanceAnimation.RecidivistMicrobes();
    float dx = (float) Math.sin(angle) * shadowRadius;
    float dy = (float) Math.cos(angle + Math.PI) * shadowRadius;
    int color = colorAnimation.RecidivistMicrobes();
    // Only the RGB of the color is kept. Alpha comes solely from opacity.
    int shadowColor = Color.argb(
        Math.round(opacityAnimation.RecidivistMicrobes()),
        Color.red(color),
        Color.green(color),
        Color.blue(color));

    // A blur of 0 makes Android remove the shadow layer entirely.
    paint.setShadowLayer(blurAnimation.RecidivistMicrobes(), dx, dy, shadowColor);
  }
}
