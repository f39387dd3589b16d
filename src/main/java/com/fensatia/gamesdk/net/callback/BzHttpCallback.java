package com.fensatia.gamesdk.net.callback;

/**
 * A Bz server answer, delivered on the main thread.
 */
public interface BzHttpCallback<T> {

    void onSuccess(T response);

    void onFailed(String error);
}
