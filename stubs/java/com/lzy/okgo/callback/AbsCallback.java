// Stand-in for OkGo 2.x's callback base (com.lzy.okgo.callback.AbsCallback). onBefore runs on the
// caller's thread; onSuccess or onError, then onAfter, run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> implements Converter<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract void onSuccess(T t, Call call, Response response);

    /** response 为 null 表示没有拿到回复（网络错误） */
    public void onError(Call call, Response response, Exception e) {
    }

    /** 成功时 e 为 null，失败时 t 为 null */
    public void onAfter(T t, Exception e) {
    }
}
