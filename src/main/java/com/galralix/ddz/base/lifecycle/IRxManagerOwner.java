package com.galralix.ddz.base.lifecycle;

import com.galralix.ddz.net.rx.RxManager;

/**
 * Something that keeps an RxManager, whose subscriptions end with it.
 */
public interface IRxManagerOwner {

    /**
     * Subscriptions added to the returned manager end together with the owner.
     */
    RxManager getRxManager();
}
