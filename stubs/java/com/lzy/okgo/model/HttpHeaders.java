// Stand-in for OkGo 2.x's request headers (com.lzy.okgo.model.HttpHeaders). The app fills one but never
// hands it to OkGo, so nothing is kept.
package com.lzy.okgo.model;

public class HttpHeaders {
    public void put(String key, String value) {
    }
}
