package PhantasmologyMicropetrologist;

import com.github.shadowsocks.database.Profile;

/**
 * One server probe: the profile, how long it took (ms) and how many reply bytes came back.
 */
public class ServerTestResult {
    public Profile profile;
    public long cost;
    public long replyLength;
}
