package app.browser.chrome;

/**
 * 回调接口
 */
public interface Callback {
    /**
     * 执行回调
     */
    void call(Object data);
}
