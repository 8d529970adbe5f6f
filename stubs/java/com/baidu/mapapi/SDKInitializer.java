// Stand-in for the Baidu map SDK's initializer (com.baidu.mapapi.SDKInitializer). No map service can be
// had here, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
