/*
 * Holds its view from attachView until detachView, after which view is null, so code must check it
 * before use.
 */
package app.base.presenter;

import app.base.view.MvpView;

//activity 和 fragement 直接使用 presenter... 增加一个邦定的过程
public abstract class BasePresenter<V extends MvpView> {

    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        if (this.view != null) {
            this.view = null;
        }
    }
}
