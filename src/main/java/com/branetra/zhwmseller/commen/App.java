/*
 * Sets up the process-wide libraries when the application starts: the OkGo HTTP client, the image
 * loader, the map and push SDKs, crash reporting, the update checker and a Bluetooth broadcast
 * receiver. Its public static fields serve as global state that other code reads and writes. The
 * receiver keeps bluetoothConnectStatus in step with the printer address saved in preferences, and
 * the update parser sets versionIsNew. setInstance and getInstance hold one search screen so other
 * code can reach it.
 */
package com.branetra.zhwmseller.commen;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.branetra.zhwmseller.callback.GsonUtils;
import com.branetra.zhwmseller.entity.VersionInfo;
import com.branetra.zhwmseller.utils.HUtil;
import com.branetra.zhwmseller.utils.PreUtils;
import com.branetra.zhwmseller.utils.StringUtils;
import com.branetra.zhwmseller.view.SearchBluethActivity;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.MemoryCookieStore;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

public class App extends MultiDexApplication {
    /**
     * Set true only when a connected device matches the saved printer address. Set false when that
     * address disconnects or the adapter turns off.
     */
    public static boolean bluetoothConnectStatus;//蓝牙连接状态
    /**
     * Starts true and is recomputed each time the update parser handles a version response.
     */
    public static boolean versionIsNew = true;//是否为最新版本
    public static BluetoothSocket socket = null;//打印机
    public static MediaPlayer mediaPlayer = null;//提示音音乐
    public static boolean JPushAliasIsExist = false;// 极光推送别名是否存在

    public static final String APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String APP_KEY = "YOUR_MIPUSH_APP_KEY";
    private static final String TAG = "zhwmseller.commen.App";
    /**
     * Held by the Application, so the screen stays referenced until setInstance replaces it.
     */
    private SearchBluethActivity myActivity;


    public void setInstance(SearchBluethActivity instance) {
        myActivity = instance;
    }

    public SearchBluethActivity getInstance() {
        return myActivity;
    }

    /**
     * OkGo is set up first, then the image loader, then the other SDKs and the update config. The
     * receiver is registered last on the Application context, so it stays active for the life of
     * the process.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initOkhttp(this);
        initImageLoader(this);
        SDKInitializer.initialize(this);//百度地图
        JPushInterface.init(this);//极光sdk
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);//Bugly
        initVersionCheck();//检测更新
        registerReceiver(mReceiver, makeFilter());//蓝牙监听
    }

    /**
     * 初始化okgo联网框架
     */
    private void initOkhttp(App app) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("commonHeaderKey1", "commonHeaderValue1");
        headers.put("commonHeaderKey2", "commonHeaderValue2");
        HttpParams params = new HttpParams();
        params.put("commonParamsKey1", "commonParamsValue1");
        params.put("commonParamsKey2", "这里支持中文参数");
        //必须调用初始化
        OkGo.init(this);
        //以下都不是必须的，根据需要自行选择,一般来说只需要 debug,缓存相关,cookie相关的 就可以了

        OkGo.getInstance().debug("OkGo").setConnectTimeout(OkGo.DEFAULT_MILLISECONDS)//全局的连接超时时间
                .setReadTimeOut(OkGo.DEFAULT_MILLISECONDS)//全局的读取超时时间
                .setWriteTimeOut(OkGo.DEFAULT_MILLISECONDS)//全局的写入超时时间
                .setCookieStore(new MemoryCookieStore())
                .setCookieStore(new PersistentCookieStore());//cookie持久化存储，如果cookie不过期，则一直有效
    }

    /**
     * 初始化imageload图片加载框架
     */
    private void initImageLoader(Context context) {
        // Loader threads run two steps below normal priority (5 - 2 = 3). Disk cache files are
        // named by an MD5 hash. The most recently queued load runs first.
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.defaultDisplayImageOptions(ImageOpterHelper.getImgOptions());
        ImageLoader.getInstance().init(config.build());
    }

    public static String getAppPackageName(Context context) {
        String pkName = context.getPackageName();
        return pkName;
    }

    /**
     * 初始化检查更新框架
     */
    private void initVersionCheck() {
        // The update checker fetches SERVICE_HEADER + VERSION and passes the raw body to the
        // parser below. A JSONException there leaves update null.
        UpdateConfig.getConfig()
                .setUrl(Paramas.SERVICE_HEADER + Paramas.VERSION)
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public Update parse(String httpResponse) {
                        VersionInfo version = null;
                        Update update = null;
                        try {
                            // The version record is read from the data field; getString turns a
                            // nested JSON object back into text before Gson parses it into
                            // VersionInfo.
                            version = GsonUtils.fromJson(new JSONObject(httpResponse).getString("data"), new TypeToken<VersionInfo>() {
                            }.getType());
                            int nowVersion = HUtil.getVersion(getApplicationContext()).versionCode;
                            // A server version code equal to or below the installed one counts as
                            // current. With 12 installed, a server value of 12 gives true and 13
                            // gives false.
                            versionIsNew = version.getVersion_code() <= nowVersion;
                            update = new Update();
                            update.setForced(version.isForced_update());
                            update.setIgnore(true);//忽略对话框“忽略更新”按钮
                            update.setUpdateContent(version.getAndroid_content());
                            // The download URL is the server host joined with the file path from
                            // the response.
                            update.setUpdateUrl("https://www.shop-server.example" + version.getFile());
                            update.setVersionCode(version.getVersion_code());
                            update.setVersionName(version.getAndroid_num());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return update;
                    }
                })
                .setUpdateStrategy(new UpdateStrategy() {
                    @Override
                    public boolean isShowUpdateDialog(Update update) {
                        return true;//是否弹出更新框
                    }

                    @Override
                    public boolean isAutoInstall() {
                        return true;//true：下载完成自动安装 false：下载完毕弹出确认安装提示
                    }

                    @Override
                    public boolean isShowDownloadDialog() {
                        //是否弹出下载bar
                        return true;
                    }
                });
    }

    /**
     * 设置是调试模式,在本地打印一些调试信息
     */
    private void initXiaoMiDebugMode() {
        // Sends push SDK log output to logcat under TAG; the tag passed to setTag is ignored.
        LoggerInterface newLogger = new LoggerInterface() {

            @Override
            public void setTag(String tag) {

            }

            @Override
            public void log(String content, Throwable t) {
                Log.d(TAG, content, t);
            }

            @Override
            public void log(String content) {
                Log.d(TAG, content);
            }
        };
        Logger.setLogger(this, newLogger);
    }

    /**
     * Returns true only when this process's pid is listed under the package name, which marks the
     * main process rather than a secondary one such as a :remote service. Returns false when no
     * entry matches.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the three actions added in makeFilter. The saved printer address is read again on
     * every broadcast, so a changed preference takes effect at the next event.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String address = PreUtils.getStringPreference(App.this, PreUtils.ADDRESS);
            switch (intent.getAction()) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Only STATE_OFF changes the flag. Turning Bluetooth on leaves it false until
                    // the saved device sends an ACL connect.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_OFF:
                            bluetoothConnectStatus = false;
                            break;
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    //蓝牙连接
                    BluetoothDevice connectDevice = intent.
                            getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // An empty saved address never marks a connection, so devices that connect
                    // before an address is saved are ignored.
                    if (connectDevice != null && !StringUtils.isEmpty(address) && address.equals(connectDevice.getAddress())) {
                        bluetoothConnectStatus = true;
                    }
                    Log.d("chuan", connectDevice.getName() + " ACTION_ACL_CONNECTED");
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    //蓝牙断开
                    BluetoothDevice diconnectDevice = intent.
                            getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Disconnects of other devices leave the flag unchanged.
                    if (diconnectDevice != null && !StringUtils.isEmpty(address) && address.equals(diconnectDevice.getAddress())) {
                        bluetoothConnectStatus = false;
                    }
                    Log.d("chuan", diconnectDevice.getName() + " ACTION_ACL_DISCONNECTED");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Must list every action mReceiver handles, or that branch never receives a broadcast.
     */
    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        return filter;
    }
}
