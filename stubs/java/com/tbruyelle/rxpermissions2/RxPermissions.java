package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for RxPermissions 0.10 (com.github.tbruyelle:rxpermissions, not served): the members
 * the app calls. Granted permissions answer at once; the others are asked through a headless
 * androidx fragment (Fragment.requestPermissions), whose result answers the Observable.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissionsStandIn";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment.getActivity();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One Boolean: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).toList().map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        }).toObservable();
    }

    /** One Permission per asked permission. */
    public Observable<Permission> requestEach(final String... permissions) {
        List<String> missing = new ArrayList<>();
        List<Permission> granted = new ArrayList<>();
        for (String p : permissions) {
            if (isGranted(p)) {
                granted.add(new Permission(p, true, false));
            } else {
                missing.add(p);
            }
        }
        // Unlike the library, whose constructors take only a FragmentActivity or Fragment, a plain
        // Activity gets its ungranted permissions reported denied without asking.
        if (missing.isEmpty() || !(activity instanceof FragmentActivity)) {
            for (String p : missing) {
                granted.add(new Permission(p, false, false));
            }
            return Observable.fromIterable(granted);
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        PublishSubject<Permission> subject = PublishSubject.create();
        // The system dialog is asked for now, when requestEach is called, rather than on
        // subscription as in the library.
        fragment.ask(missing.toArray(new String[0]), subject);
        return Observable.concat(Observable.fromIterable(granted), subject);
    }

    /** Headless fragment that asks and reports the answers. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Permission> pending;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        void ask(String[] permissions, PublishSubject<Permission> subject) {
            pending = subject;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            PublishSubject<Permission> subject = pending;
            pending = null;
            for (int i = 0; i < permissions.length; i++) {
                boolean ok = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                // The rationale flag is always false here; the library sets it for a denied
                // permission whose rationale should be shown.
                subject.onNext(new Permission(permissions[i], ok, false));
            }
            subject.onComplete();
        }
    }
}
