/*
 * Turns layout passes of one view into soft keyboard open and close events, passed to each
 * registered listener in the order it was added. The constructor registers the manager with the
 * view's tree observer, so watching starts at construction. The open flag makes each change fire
 * once, however many layout passes follow it.
 */
package com.fensatia.game.h5sdk.Utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches a view's global layout: when the visible part of the window shrinks by more than a
 * keyboard's height the soft keyboard has opened, and when it grows back it has closed.
 */
public class SoftKeyBroadManager implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Threshold in pixels; a difference of exactly 100 neither opens nor closes the keyboard.
     */
    private static final int KEYBOARD_MIN_HEIGHT = 100;
    private final List<SoftKeyboardStateListener> listeners = new ArrayList<>();
    private final View activityRootView;
    private boolean isSoftKeyboardOpened;

    public SoftKeyBroadManager(View activityRootView) {
        this.activityRootView = activityRootView;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        activityRootView.getWindowVisibleDisplayFrame(visible);
        // Root height minus visible frame height: a 1920 px root with 1100 px visible gives 820,
        // which is reported as the keyboard height.
        int heightDiff = activityRootView.getRootView().getHeight() - visible.height();
        if (!isSoftKeyboardOpened && heightDiff > KEYBOARD_MIN_HEIGHT) {
            isSoftKeyboardOpened = true;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isSoftKeyboardOpened && heightDiff < KEYBOARD_MIN_HEIGHT) {
            isSoftKeyboardOpened = false;
            for (SoftKeyboardStateListener listener : listeners) {
                listener.onSoftKeyboardClosed();
            }
        }
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.add(listener);
    }

    public void removeSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        listeners.remove(listener);
    }

    public interface SoftKeyboardStateListener {

        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
