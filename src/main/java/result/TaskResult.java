package result;

/**
 * Outcome of an add-time request: code 0 is success, and data goes with it.
 */
public class TaskResult<T> {
    private final int code;
    private final T data;

    public TaskResult(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
