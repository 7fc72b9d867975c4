/*
 * Recording media events; no constants are declared, so a variable of this type can only hold
 * null.
 */
package com.alivc.live.annotations;

public enum AlivcLiveRecordMediaEvent {
}
