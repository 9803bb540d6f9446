package app.ads.util;

/**
 * An event sent through EventBusUtil: a code that says what it is, and its data.
 */
public class ResultHolder<T> {
    private final int code;
    private final T data;

    /**
     * For events without data. getData then returns null.
     */
    public ResultHolder(int code) {
        this(code, null);
    }

    public ResultHolder(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
