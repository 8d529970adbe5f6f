// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2.RxPermissions) over RxJava 2. Granted
// permissions are answered at once; the others are asked through the system dialog by a headless
// fragment, and answered when its result comes back.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** One Permission per name, in the order given. */
    public Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> ask = new ArrayList<>();
        for (String name : permissions) {
            if (ContextCompat.checkSelfPermission(mActivity, name) == PackageManager.PERMISSION_GRANTED) {
                answers.add(Observable.just(new Permission(true, false)));
            } else {
                ask.add(name);
            }
        }
        if (!ask.isEmpty()) {
            RequestFragment fragment = fragment();
            answers.add(fragment.subject.take(ask.size()));
            // Asks for the permissions right away, as soon as requestEach is called. RxPermissions
            // itself asks only when the returned Observable is subscribed to.
            fragment.requestPermissions(ask.toArray(new String[0]), REQUEST_CODE);
        }
        // Here the already granted permissions come first and the asked ones after them, so with a
        // mix the answers do not follow the order of the names given. RxPermissions keeps the
        // given order.
        return Observable.concat(answers);
    }

    private RequestFragment fragment() {
        FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class RequestFragment extends Fragment {
        final PublishSubject<Permission> subject = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new Permission(granted,
                        ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])));
            }
        }
    }
}
