// Stands in for the Tencent QQ open SDK (com.tencent.tauth), which is not served. Without the SDK
// nothing can be handed to QQ, so every share ends as cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Shares nothing and reports that to the listener through onCancel.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }
}
