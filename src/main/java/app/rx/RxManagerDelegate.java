/*
 * A static helper that starts a request through RetrofitManager with the given observable and
 * observer, and adds the returned subscription to the owner's RxManager.
 */
package app.rx;

import com.galralix.ddz.base.lifecycle.IRxManagerOwner;
import com.galralix.ddz.net.RetrofitManager;
import com.galralix.ddz.net.observer.BaseObserver;

import io.reactivex.Observable;

/**
 * RxManager 委托处理类.
 */
public final class RxManagerDelegate {
    public RxManagerDelegate() {
    }

    public static void addDisposable(IRxManagerOwner owner, Observable observable, BaseObserver observer) {
        owner.getRxManager().add(RetrofitManager.getInstance().request(observable, observer));
    }
}
