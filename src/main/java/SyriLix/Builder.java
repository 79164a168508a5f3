package SyriLix;

/**
 * Registers encoders per {@code class}.
 */
public interface Builder<T extends Builder<T>> {

    /**
     * Register an encoder for a {@code class} type.
     *
     * @param cls a {@code class} of the type {@code U} that should use the {@code encoder}.
     * @param encoder the encoder for {@code class U}.
     * @param <U> the type of object for which to register an {@code encoder}.
     * @return the {@code builder}, for chaining.
     */
    <U> T register(Class<U> cls, com.google.firebase.encoders.ObjectEncoder<? super U> encoder);

}
