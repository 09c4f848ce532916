/*
 * Activity base that pairs a presenter with the activity: onCreate asks the subclass for a
 * presenter and attaches the activity to it, and onDestroy detaches it.
 */
package app.base.view;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import app.base.presenter.BasePresenter;

public abstract class MvpActivity<P extends BasePresenter> extends AppCompatActivity implements MvpView {
    public P presenter;

    public MvpActivity() {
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
     * May return null, in which case no presenter is attached or detached.
     */
    public abstract P createPresenter();
}
