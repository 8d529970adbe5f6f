/*
 * Issues OkGo GET and POST requests tagged with the given context, cached under the given key with
 * CacheMode.DEFAULT. Each request sends the given params and passes its result to the callback.
 * Because of the tag, requests can be cancelled per context.
 */
package com.branetra.zhwmseller.callback;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

public class OKGOUtils {
    private static OKGOUtils okgoUtils = null;

    public void OKGOGet(final String url, final Context mContext, final String cacheKey, final HttpParams httpParams, final AbsCallback stringCallback) {
        OkGo.get(url).tag(mContext).cacheKey(cacheKey).cacheMode(CacheMode.DEFAULT).params(httpParams).execute(stringCallback);
    }

    public void OKGOPost(final String url, final Context mContext, final String cacheKey, final HttpParams httpParams, final AbsCallback stringCallback) {
        OkGo.post(url).tag(mContext).cacheKey(cacheKey).cacheMode(CacheMode.DEFAULT).params(httpParams).execute(stringCallback);
    }
}
