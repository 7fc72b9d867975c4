/*
 * The plain switches all default to false and extraParams starts as an empty HashMap, so a fresh
 * instance asks for nothing; raw key-value entries go into extraParams.
 */
package com.alivc.live.pusher.rtc;

import java.util.HashMap;
import java.util.Map;

/**
 * Engine switches sent as the extra options string; extraParams entries are sent as they are and
 * override the fixed keys.
 */
public class ExtraOptions {
    public boolean preRelease;
    public boolean hardwareDecode;
    public boolean skipStartMpu;
    public boolean externalAudioRecord;
    public boolean h265Encode;
    public boolean aacAudioCodec;
    public boolean capture1080p;
    public Map<String, Object> extraParams = new HashMap<>();
}
