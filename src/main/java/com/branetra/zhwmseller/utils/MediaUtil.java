/*
 * Plays a raw sound resource through the single shared App.mediaPlayer, releasing a finished
 * player before creating the next one.
 */
package com.branetra.zhwmseller.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.branetra.zhwmseller.commen.App;

/** 新订单提示音，放在 App.mediaPlayer 中，商家处理订单时由 Utils.onPause 停止 */
public class MediaUtil {

    public static void setMediaPlayer(Context context, int rawRes) {
        if (App.mediaPlayer != null) {
            if (App.mediaPlayer.isPlaying()) {
                return; // 上一次提示还没播完
            }
            App.mediaPlayer.release();
        }
        // create 在无法播放时返回 null
        App.mediaPlayer = MediaPlayer.create(context.getApplicationContext(), rawRes);
        if (App.mediaPlayer != null) {
            App.mediaPlayer.start();
        }
    }
}
