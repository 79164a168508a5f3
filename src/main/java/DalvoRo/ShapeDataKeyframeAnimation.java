package DalvoRo;

import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ShapeDataKeyframeAnimation extends GradientColorKeyframeAnimation {

  /**
   * One shared instance is returned by every valueAt call and is overwritten each time.
   * Callers must copy it to keep a frame.
   */
  private final GradientColor gradientColor;

  public ShapeDataKeyframeAnimation(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);

    // keyframes must not be empty. A null first value sizes the buffers to zero points.
    GradientColor startValue = keyframes.get(0).startValue;
    int size = startValue == null ? 0 : startValue.getSize();
    gradientColor = new GradientColor(
        new float[size], new int[size]);
  }

  /**
   * Lottie's per-keyframe hook is package-private, so the current keyframe is read here.
   */
  @Override
  public GradientColor getValue() {
    return valueAt(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
  }

  GradientColor valueAt(Keyframe<GradientColor> keyframe, float keyframeProgress) {
    gradientColor.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
    return gradientColor;
  }
}
