package SyriLix;

/** Configures encoders on a {@link Builder}. */
public interface Configurator {

    /**
     * Configure the given builder with encoders.
     *
     * @param builder the builder to be configured.
     */
    void configure(Builder<?> builder);
}
