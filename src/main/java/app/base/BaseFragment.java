/*
 * Base for the app's fragments, extending MvpFragment so the presenter is created in onCreate. The
 * inflated root view is kept across onCreateView calls, so binding and initView run once per
 * fragment instance. onDestroy cancels the subclass's task keys and closes any open loading
 * dialog.
 */
package app.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import app.base.presenter.BasePresenter;
import app.base.view.MvpFragment;
import app.util.rx.DisposableManager;

import java.util.ArrayList;

public abstract class BaseFragment<P extends BasePresenter> extends MvpFragment<P> {

    public View rootView;
    public AlertDialog loadingDialog;
    public boolean loaded = false;
    public Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // A recreated view hierarchy reuses the cached root instead of inflating the layout again.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
            ButterKnife.bind(this, rootView);
            initView(rootView);
        }
        // A view can have only one parent, so the cached root is removed from its previous
        // container before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public void loadData() {
    }

    @Override
    public void onDestroy() {
        // Unlike BaseActivity, super runs first here, so the presenter is detached before tasks
        // are cancelled.
        super.onDestroy();
        ArrayList<String> keys = getTaskKeys();
        if (keys != null && keys.size() != 0) {
            for (String key : keys) {
                DisposableManager.getInstance().cancel(key);
            }
        }
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * 获取任务组
     */
    public abstract ArrayList<String> getTaskKeys();

    /**
     * 绑定页面布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图
     */
    public abstract void initView(View view);

    public void onVisibleChanged(boolean show) {

    }
}
