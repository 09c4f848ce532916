/*
 * Fragment counterpart of MvpActivity: onCreate creates and attaches the presenter, and onDestroy
 * detaches it after the fragment's own destroy.
 */
package app.base.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.base.presenter.BasePresenter;

public abstract class MvpFragment<P extends BasePresenter> extends Fragment implements MvpView {
    public P presenter;

    public MvpFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = this.createPresenter();
        if (this.presenter != null) {
            this.presenter.attachView(this);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.detachView();
        }

    }

    /**
     * Returning null leaves the fragment without a presenter.
     */
    public abstract P createPresenter();
}
