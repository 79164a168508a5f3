package DalvoRo;

import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.value.LottieValueCallback;

/**
 * An animation whose keyframes are not time based.
 */
public class StaticKeyframeAnimation<K, A> extends ValueCallbackKeyframeAnimation<K, A> {

  private final A staticValue;

  /**
   * Same as the two-argument form with a null static value.
   */
  public StaticKeyframeAnimation(LottieValueCallback<A> valueCallback) {
    this(valueCallback, null);
  }

  public StaticKeyframeAnimation(LottieValueCallback<A> valueCallback, A staticValue) {
    // There are no keyframes, so the value comes only from the value callback, given staticValue
    // as both start and end.
    super(valueCallback, staticValue);
    this.staticValue = staticValue;
  }

  /**
   * Progress is stored directly because there are no keyframes to look up.
   */
  @Override public void setProgress(float progress) {
    this.progress = progress;
  }

  @SuppressWarnings("unchecked")
  @Override public A getValue() {
    return valueCallback.getValueInternal(0, 0, staticValue, staticValue, getProgress() , getProgress(), getProgress());
  }

  /**
   * Forwarded only once a value callback has been set.
   */
  @Override public void notifyListeners() {
    if (valueCallback != null) {
      super.notifyListeners();
    }
  }
  // The per-keyframe value and the end progress (1) are the base class's own: Lottie keeps those
  // hooks package-private, and they answer as this class did.
}
