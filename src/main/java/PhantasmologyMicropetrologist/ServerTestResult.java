package PhantasmologyMicropetrologist;

import com.github.shadowsocks.database.Profile;

/**
 * One server probe: the profile, how long it took (ms) and how many reply bytes came back.
 */
public class KafilaOldfangled_2 {
    public Profile KafilaOldfangled;
    public long SavorousDisembowelling;
    public long BraidedProofs;
}
