// Stand-in for the update plugin's global settings (org.lzh.framework.updatepluginlib.UpdateConfig): the
// URL to check, the parser and the strategy. It also follows which activity is in front, for the dialog.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;

public class UpdateConfig {
    private static UpdateConfig config;
    private String url;
    private UpdateParser updateParser;
    private UpdateStrategy updateStrategy;
    private Application application;
    private Activity resumed;

    /** 跟随当前的 Application（app 不给 Context，只能取正在运行的那个），记下在前台的 activity */
    private void follow() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            Log.w("UpdateConfig", "no Application", e);
            return;
        }
        if (app == null || app == application) return;
        application = app;
        resumed = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                resumed = activity;
            }

            public void onActivityPaused(Activity activity) {
                if (resumed == activity) resumed = null;
            }

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static synchronized UpdateConfig getConfig() {
        if (config == null) {
            config = new UpdateConfig();
        }
        config.follow();
        return config;
    }

    public UpdateConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    public UpdateConfig setUpdateStrategy(UpdateStrategy updateStrategy) {
        this.updateStrategy = updateStrategy;
        return this;
    }

    String getUrl() {
        return url;
    }

    UpdateParser getUpdateParser() {
        return updateParser;
    }

    UpdateStrategy getUpdateStrategy() {
        return updateStrategy;
    }

    Application getApplication() {
        return application;
    }

    /** 当前在前台的 activity（子 activity 取其所在的父 activity），没有则为 null */
    Activity getResumedActivity() {
        Activity activity = resumed;
        while (activity != null && activity.getParent() != null) activity = activity.getParent();
        return activity;
    }
}
