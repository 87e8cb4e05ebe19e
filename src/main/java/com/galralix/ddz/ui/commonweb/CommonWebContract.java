/*
 * Declares the empty view, model and presenter roles that tie CommonWebActivity to its presenter
 * and model.
 */
package com.galralix.ddz.ui.commonweb;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;

public interface CommonWebContract {

    interface IView extends IBaseView {

    }

    interface IModel extends IBaseModel {

    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {

    }

}
