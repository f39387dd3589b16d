package com.fensatia.game.sdk.verify;

/**
 * Real-name result handed to BzInitListener.onRealNameResult.
 */
public class BzRealNameInfo {
}
