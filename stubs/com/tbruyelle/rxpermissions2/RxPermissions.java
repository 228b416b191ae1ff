// Stand-in for RxPermissions: answers at once with what the platform says is granted (no request dialog is shown).
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    private Permission check(String name) {
        return new Permission(name, ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED,
                ActivityCompat.shouldShowRequestPermissionRationale(activity, name));
    }

    public Observable<Permission> requestEach(String... permissions) {
        List<Permission> answers = new ArrayList<>();
        for (String name : permissions) answers.add(check(name));
        return Observable.fromIterable(answers);
    }

    /** One answer for all: granted if every one is, rationale if any one needs it. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        boolean granted = true, rationale = false;
        for (String name : permissions) {
            Permission answer = check(name);
            granted &= answer.granted;
            rationale |= answer.shouldShowRequestPermissionRationale;
        }
        return Observable.just(new Permission(TextUtils.join(", ", permissions), granted, rationale));
    }
}
