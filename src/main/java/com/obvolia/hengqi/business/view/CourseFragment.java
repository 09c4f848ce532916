/*
 * Shows course categories as swipeable tabs; each page is an image that opens CourseDetailActivity
 * for its course. initView styles the action bar, sets the top banner from the config JSON cached
 * in preferences, and then asks the presenter to load courses. showCourses fills courseList and
 * installs a new CourseTabAdapter and tab titles. The adapter reads courseList live by position,
 * so the list's contents decide both the tab count and what each click opens.
 */
package com.obvolia.hengqi.business.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.ConfigEntity;
import com.obvolia.hengqi.network.entity.CourseBean;
import com.obvolia.hengqi.view.AutofitViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import common.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.config.ApiConfig;
import app.presenter.CoursePresenter;
import app.util.PrefsUtils;

/**
 * Use the {@link CourseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CourseFragment extends BaseFragment<CoursePresenter> {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tabs)
    public SlidingTabLayout tabs;
    @BindView(R.id.viewpager)
    public AutofitViewPager viewPager;
    @BindView(R.id.imgTop)
    public RoundedImageView imgTop;

    /**
     * Shared by showCourses and CourseTabAdapter; it is cleared and refilled in place, so the
     * adapter always reads the current contents.
     */
    public List<CourseBean> courseList = new ArrayList<>();

    public CourseFragment() {
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> taskKeys = new ArrayList<>();
        taskKeys.add("COURSE_FRAGMENT_GET_COURSE");
        return taskKeys;
    }

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment CourseFragment.
     */
    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener interface throws at once; the
        // cast value is never used, so this check is the only effect.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public CoursePresenter createPresenter() {
        return new CoursePresenter();
    }

    @Override
    public void initView(View view) {
        AndroidBarUtils.setBarPaddingTop(activity, actionBar);
        actionBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        tvTitle.setText("案例");
        tvTitle.setTextColor(Color.BLACK);

        // If nothing is cached, imgTop is left as the layout set it. If the cache parses but has
        // no tool-top entry, the bundled default image is used. Gson throws on malformed JSON.
        String configStr = PrefsUtils.getString("CONFIG_INFO", "");
        if (!TextUtils.isEmpty(configStr)) {
            ConfigEntity.ConfigListBean configListBean = new Gson().fromJson(configStr, ConfigEntity.ConfigListBean.class);
            if (configListBean != null && configListBean.getToolTop() != null) {
                // The URL is the configured image base URL with the relative icon path appended
                // directly, with no separator added.
                ImageLoader.from(this).load(ApiConfig.getInstance().imageBaseUrl + configListBean.getToolTop().getIconUrl()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(imgTop);
            } else {
                imgTop.setImageResource(R.mipmap.ic_course_top);
            }
        }

        // The course request is made only after the views above are set up.
        presenter.loadCourse();
    }

    /**
     * 显示课程
     */
    public void showCourses(List<CourseBean> courses) {
        // For null or empty input the list ends up empty, but the existing adapter and tabs are
        // neither replaced nor refreshed.
        this.courseList.clear();

        if (courses != null && courses.size() > 0) {
            this.courseList.addAll(courses);

            if (courseList != null) {
                // titles follows courseList by index; for example, three courses give
                // titles[0..2], taken from their type names, which become the tab labels.
                String[] titles = new String[courseList.size()];
                for (int i = 0; i < courseList.size(); i++) {
                    titles[i] = courseList.get(i).getTypeName();
                }
                // Keeps two pages on each side of the current one alive, so nearby images are not
                // reloaded on every swipe.
                viewPager.setOffscreenPageLimit(2);
                // A new adapter is installed on each call instead of notifying the old one, and
                // the tab strip is then re-bound with the matching titles.
                viewPager.setAdapter(new CourseTabAdapter());
                tabs.setViewPager(viewPager, titles);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {
    }

    /**
     * Each page is an inflated view that serves as its own key object, which is why
     * isViewFromObject compares by identity.
     */
    public class CourseTabAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return courseList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return courseList.get(position).getTypeName();
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 63% of the pager width, so the next page shows at the edge; on a
            // 1000px-wide pager, for example, each page is 630px wide.
            return 0.63F;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated without a parent and added to the container by hand below; destroyItem
            // removes the same view object.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_course_tab, null, false);
            ImageView imgCourse = view.findViewById(R.id.imgCourse);

            ImageLoader.from(getContext()).load(ApiConfig.getInstance().imageBaseUrl + courseList.get(position).getIconUrl()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(imgCourse);
            imgCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // courseList is read again at click time, so the extras come from whatever
                    // course sits at this position when the image is tapped.
                    Intent intent = new Intent(getContext(), CourseDetailActivity.class);
                    intent.putExtra("course_id", courseList.get(position).getId());
                    intent.putExtra("course_name", courseList.get(position).getTypeName());
                    startActivity(intent);
                }
            });

            container.addView(view);
            return view;
        }
    }
}
