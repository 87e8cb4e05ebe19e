// Stands in for RxPermissions 0.10 (com.tbruyelle.rxpermissions2), which is not served: the
// headless fragment that makes the system request and receives its result.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RxPermissionsFragment extends Fragment {

    private static final int REQUEST_CODE = 42;

    private String[] permissions;
    private ObservableEmitter<Permission> emitter;

    void request(String[] permissions, ObservableEmitter<Permission> emitter) {
        this.permissions = permissions;
        this.emitter = emitter;
        List<String> unrequested = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                unrequested.add(permission);
            }
        }
        if (unrequested.isEmpty()) {
            onRequestPermissionsResult(REQUEST_CODE, new String[0], new int[0]);
        } else {
            requestPermissions(unrequested.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * A permission counts as granted if it was granted before the request or in this result; an
     * interrupted request (empty result) leaves the asked ones denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
        // This fragment is not retained, unlike the library's, so after the activity is recreated
        // the new instance has no emitter and the result is dropped without emitting.
        if (requestCode != REQUEST_CODE || emitter == null) {
            return;
        }
        List<String> requestedList = Arrays.asList(requested);
        boolean granted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            int index = requestedList.indexOf(permission);
            boolean isGranted = index < 0
                    ? ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
                    : index < grantResults.length && grantResults[index] == PackageManager.PERMISSION_GRANTED;
            if (!isGranted) {
                granted = false;
                rationale |= shouldShowRequestPermissionRationale(permission);
            }
        }
        ObservableEmitter<Permission> current = emitter;
        emitter = null;
        current.onNext(new Permission(TextUtils.join(", ", permissions), granted, rationale));
        current.onComplete();
    }
}
