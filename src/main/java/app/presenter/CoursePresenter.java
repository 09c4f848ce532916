/*
 * Loads the course categories for CourseFragment and dispatches the reply by its code, as the
 * activity presenters do, but bound to a fragment, so logout receives the fragment's host
 * activity.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.CourseFragment;
import com.obvolia.hengqi.network.entity.CourseEntity;

import app.base.presenter.BasePresenter;
import app.net.api.CourseApi;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//课程分类
public class CoursePresenter extends BasePresenter<CourseFragment> {

    public final CourseApi courseService = new CourseApi();

    //获取课程分类
    public void loadCourse() {

        courseService.getCourseTypes(new Observer<CourseEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Stores the Disposable under the course fragment's key.
                DisposableManager.getInstance().add("COURSE_FRAGMENT_GET_COURSE", disposable);
            }

            @Override
            public void onNext(CourseEntity result) {
                if (ActivityUtils.isActivityDestroyed(view)) return;
                // 200 shows the categories; 999 shows a toast and logs out; -1 and any other code
                // only show the server message as a toast.
                switch (result.code) {
                    case 200:
                        view.showCourses(result.body);
                        break;
                    case 999:
                        ToastUtils.showShort(result.message);
                        // SessionUtils is given the hosting activity, taken from the fragment's
                        // getActivity(), instead of the view.
                        SessionUtils.logoutUser(view.getActivity());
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
                ToastUtils.showLong(view.getString(R.string.network_error));
                // The appended "" keeps a throwable with no message from passing null to Log.e.
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

}
