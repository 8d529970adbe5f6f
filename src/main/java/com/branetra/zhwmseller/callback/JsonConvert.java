/*
 * Converts an OkGo HTTP response body into a Result by giving a Gson JsonReader to
 * Convert.fromJson. The target type is either set with setType or read from the generic
 * superclass, which works only for an anonymous subclass such as new JsonConvert<Result<X>>(){}.
 * When the raw type is Result, the parsed status must be 0; any other status throws
 * IllegalStateException instead of returning.
 */
package com.branetra.zhwmseller.callback;

import com.branetra.zhwmseller.entity.Result;
import com.branetra.zhwmseller.entity.SimpleResponse;
import com.branetra.zhwmseller.utils.Convert;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public class JsonConvert<T> implements Converter<T> {

    private Type type;

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public T convertSuccess(Response response) throws Exception {
        JsonReader jsonReader = new JsonReader(response.body().charStream());
        // Without setType, getGenericSuperclass yields a ParameterizedType only for a subclass
        // that declares the argument; a plain JsonConvert has Object as its superclass, so the
        // cast throws ClassCastException.
        if (type == null) {
            //无法获取泛型类型，获取Json类型的Class对象
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        // A bare class such as Result.class is rejected here; the type must carry its own
        // argument, for example Result<List<Foo>>.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("没有填写泛型参数");
        }
        //返回Result
        Type rawType = ((ParameterizedType) type).getRawType();
        Result lzyResponse;
        if (rawType == Void.class) {
            SimpleResponse baseWbgResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
            lzyResponse = baseWbgResponse.toLzyResponse();
        } else if (rawType == Result.class) {
            //返回Json
            lzyResponse = Convert.fromJson(jsonReader, type);
            //错误消息提示
            int code = lzyResponse.status;

            // Only status 0 returns. 104, 105, 106 and 300 each throw a fixed message, and any
            // other code throws a message with the code and the server message, so status 7 yields
            // a message containing 7.
            switch (code) {
                case 0://成功状态
                    break;
                case 104:
                    throw new IllegalStateException("用户授权信息无效");
                case 105:
                    throw new IllegalStateException("用户收取信息已过期");
                case 106:
                    throw new IllegalStateException("用户账户被禁用");
                case 300:
                    throw new IllegalStateException("其他乱七八糟的等");
                default:
                    throw new IllegalStateException("错误代码：" + code + "，错误信息：" + lzyResponse.message);
            }
        } else {
            throw new IllegalStateException("基类错误无法解析!");
        }
        return (T) lzyResponse;
    }

}
