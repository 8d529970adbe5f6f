// Stand-in for OkGo 2.x's persistent cookie store (com.lzy.okgo.cookie.store.PersistentCookieStore): the
// memory store, with each host's lasting cookies kept in SharedPreferences so they outlive the process.
package com.lzy.okgo.cookie.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore extends MemoryCookieStore {
    private final SharedPreferences prefs;

    public PersistentCookieStore() {
        prefs = OkGo.getContext().getSharedPreferences("okgo_cookie", Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            HttpUrl url = HttpUrl.parse("http://" + e.getKey() + "/");
            if (url == null || !(e.getValue() instanceof Set)) continue;
            List<Cookie> list = new ArrayList<>();
            for (Object text : (Set<?>) e.getValue()) {
                Cookie cookie = Cookie.parse(url, String.valueOf(text));
                if (cookie != null) list.add(cookie);
            }
            cookies.put(e.getKey(), list);
        }
    }

    @Override
    protected void saved(String host) {
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : cookies.get(host)) {
            if (cookie.persistent()) texts.add(cookie.toString());
        }
        prefs.edit().putStringSet(host, texts).apply();
    }
}
