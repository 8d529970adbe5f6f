// Stand-in for OkGo 2.x's converter (com.lzy.okgo.convert.Converter): turns an OkHttp response into T,
// off the main thread.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {
    T convertSuccess(Response response) throws Exception;
}
