package com.lzy.okgo.cache;

/** Stand-in for OkGo 2.x (com.lzy.okgo): the cache modes the app names; the network is always asked. */
public enum CacheMode {
    NO_CACHE
}
