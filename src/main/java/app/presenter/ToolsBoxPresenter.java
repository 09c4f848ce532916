/*
 * Loads the full list of tools for ToolsBoxActivity from ToolApi, showing a loading dialog while
 * the request runs. The response goes through the same code switch as the other presenters, except
 * that success reads the capitalised Body field of ToolsEntity.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.ToolsBoxActivity;
import com.obvolia.hengqi.network.entity.ToolsEntity;

import app.base.presenter.BasePresenter;
import app.net.api.ToolApi;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//功能菜单
public class ToolsBoxPresenter extends BasePresenter<ToolsBoxActivity> {

    public final ToolApi toolsService = new ToolApi();

    //获取所有工具
    public void loadTools() {

        // Returns before showLoading when the activity is gone, so no dialog opens and no request
        // is sent.
        if (ActivityUtils.isActivityDestroyed(view)) return;
        view.showLoading();

        toolsService.getTools(new Observer<ToolsEntity>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Kept under its own key in DisposableManager so it can be cancelled by name.
                DisposableManager.getInstance().add("TOOLS_BOX_ACTIVITY_GET_TOOLS", d);
            }

            @Override
            public void onNext(ToolsEntity result) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                // Dismissing the dialog before the switch makes it close for every code; onError
                // does the same for failures.
                view.dismissDialog();
                switch (result.code) {
                    case 200:
                        // ToolsEntity exposes Body with a capital B, unlike the body field read
                        // from the other entities.
                        view.showTools(result.Body);
                        break;
                    case 999:
                        ToastUtils.showShort(result.message);
                        SessionUtils.logoutUser(view);
                        break;
                    case -1:
                        ToastUtils.showShort(result.message);
                        break;
                    default:
                        ToastUtils.showLong(result.message);
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                view.dismissDialog();
                ToastUtils.showLong(view.getString(R.string.network_error));
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

}
