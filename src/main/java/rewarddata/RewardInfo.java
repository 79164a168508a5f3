package rewarddata;

/**
 * A reward grant: video (premium) time when the video was watched, normal time otherwise.
 */
public class RewardInfo {
    private final boolean video;

    public RewardInfo(boolean video) {
        this.video = video;
    }

    public boolean isVideo() {
        return video;
    }
}
