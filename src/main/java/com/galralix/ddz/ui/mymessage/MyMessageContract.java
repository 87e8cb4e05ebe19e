package com.galralix.ddz.ui.mymessage;

import com.galralix.ddz.base.BasePresenter;
import com.galralix.ddz.base.IBaseModel;
import com.galralix.ddz.base.IBaseView;

public interface MyMessageContract {

    interface IModel extends IBaseModel {
    }

    interface IView extends IBaseView {
    }

    abstract class AbstractPresenter extends BasePresenter<IModel, IView> {
    }
}
