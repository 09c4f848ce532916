/*
 * Loads the video list of one course for CourseDetailActivity. courseId goes to CourseApi, which
 * returns a CourseDetailEntity, and the reply code decides whether to show the videos, show a
 * toast or log out.
 */
package app.presenter;

import android.util.Log;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.view.CourseDetailActivity;
import com.obvolia.hengqi.network.entity.CourseDetailEntity;

import app.base.presenter.BasePresenter;
import app.net.api.CourseApi;
import app.util.ActivityUtils;
import app.util.SessionUtils;
import app.util.rx.DisposableManager;
import common.android.tools.util.ToastUtils;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

//课程视频
public class CourseDetailPresenter extends BasePresenter<CourseDetailActivity> {

    public final CourseApi courseService = new CourseApi();

    //获取某个课程的视频列表
    public void loadCourseDetail(int courseId) {

        courseService.getCourseInfo(courseId, new Observer<CourseDetailEntity>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Stores the Disposable in DisposableManager under this string key.
                DisposableManager.getInstance().add("COURSE_FRAGMENT_GET_COURSE_DETAIL", disposable);
            }

            @Override
            public void onNext(CourseDetailEntity result) {
                // Drops the reply once the activity is destroyed, so no toast or logout runs for a
                // closed screen.
                if (ActivityUtils.isActivityDestroyed(view)) return;
                // Only 200 shows content; 999 also clears the session, and -1 and other codes
                // differ only in toast length.
                switch (result.code) {
                    case 200:
                        view.showCourses(result.body);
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
                ToastUtils.showLong(view.getString(R.string.network_error));
                // Logs under the anonymous Observer's class name; the appended "" avoids passing
                // null to Log.e.
                Log.e(getClass().toString(), e.getMessage() + "");    //打印异常
            }

            @Override
            public void onComplete() {
            }

        });

    }

}
