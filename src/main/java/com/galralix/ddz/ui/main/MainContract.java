/*
 * Empty MVP contract for the main screen; the three types add nothing beyond their base types.
 */
package com.galralix.ddz.ui.main;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;

public interface MainContract {
    interface IModel extends IBaseModel {
    }

    interface IView extends IBaseView {
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

    }
}
