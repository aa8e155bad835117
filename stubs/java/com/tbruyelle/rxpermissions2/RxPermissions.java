// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2.RxPermissions): asks the Activity for runtime
// permissions through a headless fragment and emits the answers; permissions already held are answered
// at once without asking.
package com.tbruyelle.rxpermissions2;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Emits the answers to runtime permission requests. Permissions that are already granted or
 * revoked are answered at once; any others wait on a subject held by a headless fragment, which
 * completes it when the system answers.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final RxPermissionsFragment mRxPermissionsFragment;

    public RxPermissions(@NonNull Activity activity) {
        mRxPermissionsFragment = getRxPermissionsFragment(activity);
    }

    private RxPermissionsFragment getRxPermissionsFragment(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    /** Emits true when every permission is granted, else false (once, after all answers). */
    public Observable<Boolean> request(final String... permissions) {
        return requestImplementation(permissions)
                .buffer(permissions.length)
                .flatMap(new Function<List<Permission>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<Permission> answers) {
                        if (answers.isEmpty()) {
                            return Observable.empty();
                        }
                        for (Permission p : answers) {
                            if (!p.granted) {
                                return Observable.just(false);
                            }
                        }
                        return Observable.just(true);
                    }
                });
    }

    /** Emits one Permission per permission asked. */
    public Observable<Permission> requestEach(final String... permissions) {
        return requestImplementation(permissions);
    }

    private Observable<Permission> requestImplementation(final String... permissions) {
        return Observable.defer(new java.util.concurrent.Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                if (permissions == null || permissions.length == 0) {
                    throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
                }
                List<Observable<Permission>> list = new ArrayList<>(permissions.length);
                List<String> unrequestedPermissions = new ArrayList<>();
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        list.add(Observable.just(new Permission(permission, true, false)));
                        continue;
                    }
                    if (isRevoked(permission)) {
                        list.add(Observable.just(new Permission(permission, false, false)));
                        continue;
                    }
                    PublishSubject<Permission> subject = mRxPermissionsFragment.getSubjectByPermission(permission);
                    if (subject == null) {
                        unrequestedPermissions.add(permission);
                        subject = PublishSubject.create();
                        mRxPermissionsFragment.setSubjectForPermission(permission, subject);
                    }
                    list.add(subject);
                }
                if (!unrequestedPermissions.isEmpty()) {
                    requestPermissionsFromFragment(unrequestedPermissions.toArray(new String[0]));
                }
                return Observable.concat(Observable.fromIterable(list));
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissionsFromFragment(String[] permissions) {
        mRxPermissionsFragment.requestPermissions(permissions);
    }

    public boolean isGranted(String permission) {
        return !isMarshmallow() || mRxPermissionsFragment.isGranted(permission);
    }

    private boolean isRevoked(String permission) {
        return isMarshmallow() && mRxPermissionsFragment.isRevoked(permission);
    }

    private boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
