// Stand-in for the Baidu map SDK's place suggestion search (com.baidu.mapapi.search.sug.SuggestionSearch).
// Baidu's map server cannot be had here, so every query is answered, on the main Looper, with one suggestion:
// the typed keyword itself, in the asked city, standing at a nominal point (latitude 1, longitude 1).
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.mKeyword == null) return false;
        final SuggestionResult result = new SuggestionResult();
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.key = option.mKeyword;
        info.city = option.mCity;
        info.pt = new LatLng(1, 1);
        result.getAllSuggestions().add(info);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    /** Releases the search: results still on their way reach no listener. */
    public void destroy() {
        listener = null;
    }
}
