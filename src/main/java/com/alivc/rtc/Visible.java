package com.alivc.rtc;

/**
 * Marks the types that the SDK exposes to apps.
 */
public @interface Visible {
}
