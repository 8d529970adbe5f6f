// Stand-in for the update plugin's checker (org.lzh.framework.updatepluginlib.UpdateBuilder): fetches the
// configured URL off the main thread, parses it, and when the update is newer than the installed
// versionCode (and not ignored) and the strategy agrees, shows the update dialog on the main Looper.
// The download/install part is a plain stand-in: its button only closes the dialog.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.lzh.framework.updatepluginlib.model.Update;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateBuilder {
    private static final String TAG = "UpdateBuilder";
    private static final OkHttpClient client = new OkHttpClient();

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public void check() {
        final UpdateConfig config = UpdateConfig.getConfig();
        final Application app = config.getApplication();
        if (config.getUrl() == null || config.getUpdateParser() == null || app == null) return;
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = new Request.Builder().url(config.getUrl()).build();
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "bad url " + config.getUrl());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "check failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Update update;
                try {
                    update = config.getUpdateParser().parse(response.body().string());
                } catch (Exception e) {
                    Log.w(TAG, "parse failed", e);
                    return;
                } finally {
                    response.close();
                }
                if (update == null || update.getVersionCode() <= installedVersion(app)) return;
                final SharedPreferences prefs = app.getSharedPreferences("update_plugin", Context.MODE_PRIVATE);
                if (!update.isForced() && prefs.getInt("ignore_version", -1) == update.getVersionCode()) return;
                if (config.getUpdateStrategy() != null && !config.getUpdateStrategy().isShowUpdateDialog(update)) return;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(config.getResumedActivity(), update, prefs);
                    }
                });
            }
        });
    }

    private static int installedVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    private static void showDialog(Activity activity, final Update update, final SharedPreferences prefs) {
        if (activity == null || activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + (update.getVersionName() == null ? "" : update.getVersionName()))
                .setMessage(update.getUpdateContent())
                .setCancelable(!update.isForced())
                .setPositiveButton("立即更新", null);
        if (!update.isForced()) {
            builder.setNegativeButton("以后再说", null);
            if (update.isIgnore()) {
                builder.setNeutralButton("忽略此版本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putInt("ignore_version", update.getVersionCode()).apply();
                    }
                });
            }
        }
        builder.show();
    }
}
