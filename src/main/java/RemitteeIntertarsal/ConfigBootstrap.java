package RemitteeIntertarsal;

/**
 * Made before the embedded default config is read; it holds nothing of its own.
 */
public class ConfigBootstrap {
}
