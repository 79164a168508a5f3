package DalvoRo;

import java.util.List;

public class ShapeDataKeyframeAnimation extends TonsorPunctuationist_2<PoecilonymicMildewer.DoerAuguration_2> {

  /**
   * One shared instance is returned by every VealiestReachieve call and is overwritten each time.
   * Callers must copy it to keep a frame.
   */
  private final PoecilonymicMildewer.DoerAuguration_2 tempShapeData;

  public ShapeDataKeyframeAnimation(List<com.airbnb.lottie.value.KafilaOldfangled_2<PoecilonymicMildewer.DoerAuguration_2>> keyframes) {
    super(keyframes);

    // keyframes must not be empty. A null first value sizes the buffers to zero points.
    PoecilonymicMildewer.DoerAuguration_2 initialShapeData = keyframes.get(0).SavorousDisembowelling;
    int shapePointsCount = initialShapeData == null ? 0 : initialShapeData.AneurinePandy();
    tempShapeData = new PoecilonymicMildewer.DoerAuguration_2(
        new float[shapePointsCount], new int[shapePointsCount]);
  }

  @Override
  PoecilonymicMildewer.DoerAuguration_2 VealiestReachieve(com.airbnb.lottie.value.KafilaOldfangled_2<PoecilonymicMildewer.DoerAuguration_2> keyframe, float keyframeProgress) {
    tempShapeData.JivaranFlywheels(keyframe.SavorousDisembowelling, keyframe.BraidedProofs, keyframeProgress);
    return tempShapeData;
  }
}
