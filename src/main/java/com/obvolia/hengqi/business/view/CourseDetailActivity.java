/*
 * Shows the videos of one course, chosen by the "course_id" and "course_name" intent extras.
 * initView sets up the bar and title, calls initAdapter to create courseList and the adapter, then
 * asks the presenter for the course detail. showCourses appends the results. A tap checks the
 * stored user info and version status, then either shows a tip or opens VideoWebViewActivity with
 * the video URL and title. The list must exist before results arrive, so initAdapter has to run
 * before the presenter load.
 */
package com.obvolia.hengqi.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.CourseDetailEntity;
import com.obvolia.hengqi.network.entity.UserEntity;
import com.google.gson.Gson;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.base.BaseActivity;
import app.adapter.CourseAdapter;
import common.app.shop.business.navigation.VerifyNavigator;
import app.presenter.CourseDetailPresenter;
import app.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends BaseActivity<CourseDetailPresenter> {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.swipe_target)
    public RecyclerView swipeTarget;

    /**
     * Stays null until initAdapter runs. showCourses and the click handler both depend on it.
     */
    public List<CourseDetailEntity.CourseDetailBean> courseList;
    public CourseAdapter adapter;

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> listKey = new ArrayList<>();
        // Returns this screen's single task key.
        listKey.add("COURSE_FRAGMENT_GET_COURSE_DETAIL");
        return listKey;
    }

    @OnClick(R.id.iv_left)
    public void back(){
        finish();
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        actionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFont));
        ivRight.setVisibility(View.GONE);
        ivLeft.setImageResource(R.mipmap.ic_back);

        // With no extra, the course id defaults to 0 and that id is still requested.
        int courseId = getIntent().getIntExtra("course_id", 0);
        // May be null if the extra is missing, which leaves the title empty.
        String courseName = getIntent().getStringExtra("course_name");

        tvTitle.setText(courseName);

        // Runs before the load so that showCourses finds a list and an adapter.
        initAdapter();

        presenter.loadCourseDetail(courseId);
    }

    public void initAdapter(){
        courseList = new ArrayList<>();
        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourseAdapter(R.layout.item_course_detail, courseList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike a missing video URL, missing user info still shows the default tip rather
                // than doing nothing.
                String userInfo = PrefsUtils.getString("USER_INFO", "");
                if (!TextUtils.isEmpty(userInfo)){
                    UserEntity.UserBean userBean = new Gson().fromJson(userInfo, UserEntity.UserBean.class);
                    if(courseList == null) return;
                    CourseDetailEntity.CourseDetailBean item = courseList.get(position);
                    // The video needs a higher version status than the user has
                    if (item.getVersionStatus() > userBean.getVersionStatus()){
                        VerifyNavigator.showTip(CourseDetailActivity.this, "该视频仅限"+item.getVerStaName()+"观看");
                        return;
                    }

                    // An empty URL or one starting with "###" is treated as having no playable
                    // video.
                    if(item == null || TextUtils.isEmpty(item.getVedioUrl()) || item.getVedioUrl().startsWith("###")){
                        VerifyNavigator.showDefaultTip(CourseDetailActivity.this);
                    }else{
                        Intent intent = new Intent(CourseDetailActivity.this, VideoWebViewActivity.class);
                        // Re-reads the item at the same position, which yields the same values as
                        // item.
                        intent.putExtra("url", courseList.get(position).getVedioUrl());
                        intent.putExtra("title", courseList.get(position).getTitle());
                        startActivity(intent);
                    }
                }else{
                    VerifyNavigator.showDefaultTip(CourseDetailActivity.this);
                }
            }
        });
        swipeTarget.setAdapter(adapter);
    }

    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    public void showCourses(List<CourseDetailEntity.CourseDetailBean> data) {
        // A null or empty result is ignored and existing rows are kept.
        if (data == null || data.size() <= 0) return;
        // Appends without clearing, so each later call adds its rows after those already shown.
        courseList.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
