package com.zendanor.video.core.data;

/**
 * Where data is read from: CACHE_FIRST answers from the last value read, DEFAULT always asks.
 */
public enum FetchPolicy {
    CACHE_FIRST,
    DEFAULT
}
