// Stand-in for OkGo 2.x's cache mode (com.lzy.okgo.cache.CacheMode). DEFAULT follows HTTP's own cache
// rules; OkGo keeps no cache of its own here.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
