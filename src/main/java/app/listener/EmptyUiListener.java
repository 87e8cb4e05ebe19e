/*
 * No-op UI listener: completion responses, cancellations and errors are all ignored.
 */
package app.listener;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * 空白回调处理
 *
 */
public class EmptyUiListener implements IUiListener {

	@Override
	public void onComplete(Object response) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(UiError error) {
	}
}
