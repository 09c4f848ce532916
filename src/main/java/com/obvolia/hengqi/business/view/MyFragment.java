/*
 * Drives the account screen: it shows the stored user's avatar and phone, the complaint number and
 * upgrade row from stored config, a four-column menu grid and a coupon banner, and routes taps on
 * header icons and rows to other screens. Data arrives two ways. loadConfig and loadUserInfo parse
 * JSON kept in PrefsUtils directly, while menus, user info and coupons are requested from the
 * presenter. Results come back through the public updateMenus, updateUser, showCoupon and
 * finishRefresh. Pull-to-refresh, the refresh icon and EventBus user-info and coupon events all
 * trigger those same loads.
 */
package com.obvolia.hengqi.business.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.business.preview.PreviewActivity;
import com.obvolia.hengqi.network.entity.ConfigEntity;
import com.obvolia.hengqi.network.entity.CouponEntity;
import com.obvolia.hengqi.network.entity.MyMenusEntity;
import com.obvolia.hengqi.network.entity.UserEntity;
import com.obvolia.hengqi.service.MessageService;
import com.obvolia.hengqi.view.ObservableScrollView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.adapter.MyMenusAdapter;
import app.config.ApiConfig;
import app.base.BaseFragment;
import common.app.shop.business.navigation.VerifyNavigator;
import app.presenter.MyFragmentPresenter;
import app.util.LogoutHelper;
import app.util.PrefsUtils;
import app.util.event.CouponEvent;
import app.util.event.UserInfoEvent;
import app.widget.GridItemDecoration;
import app.core.chat.launcher.ChatLauncher;
import common.android.tools.util.PhoneUtils;
import common.android.tools.util.SizeUtils;
import common.android.tools.util.ToastUtils;
import common.image.loader.ImageLoader;
import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的页面
 */
public class MyFragment extends BaseFragment<MyFragmentPresenter> implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.action_bar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.iv_right1)
    public ImageView ivRight1;
    @BindView(R.id.riv_avatar)
    public RoundedImageView rivAvatar;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_complaint_phone)
    public TextView tvComplaintPhone;
    @BindView(R.id.tv_store_status)
    public TextView tvStoreStatus;
    @BindView(R.id.tv_version_type)
    public TextView tvVersionType;
    @BindView(R.id.rv_menus)
    public RecyclerView rvMenus;
    @BindView(R.id.tv_coupon)
    public TextView tvCoupon;
    @BindView(R.id.clayoutCoupon)
    public ConstraintLayout clayoutCoupon;
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;
    @BindView(R.id.ll_upgrade)
    public LinearLayout llUpgrade;

    @BindView(R.id.navBg)
    public View navBg;
    @BindView(R.id.swipe_target)
    public ObservableScrollView swipe_target;
    /**
     * Scroll distance in pixels (100dp) over which the nav background fades from transparent to
     * opaque; set in initView.
     */
    public float scrollThreshold;

    /**
     * Backing list shared with menuAdapter: updateMenus mutates this same instance in place, so it
     * must not be replaced after initMenus.
     */
    public List<MyMenusEntity.MyMenusBean> menus;
    public MyMenusAdapter menuAdapter;
    /**
     * Last known user, parsed from stored JSON or set by updateUser; null until one exists. Menu
     * clicks and the avatar preview read it.
     */
    public UserEntity.UserBean user;
    /**
     * Parsed stored config; stays null when no config JSON is stored, and callComplaintPhone then
     * dials nothing.
     */
    public ConfigEntity.ConfigListBean config;
    /**
     * Badge pinned to the notice icon; created in initView before the first onHiddenChanged call
     * that reads it.
     */
    public Badge unreadBadge;

    public MyFragment() {
        // Required empty public constructor
    }


    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public MyFragmentPresenter createPresenter() {
        return new MyFragmentPresenter();
    }

    @Override
    public void initView(View rootView) {
        tvTitle.setVisibility(View.GONE);
        ivLeft.setImageResource(R.mipmap.ic_notice);
        ivRight.setImageResource(R.mipmap.ic_settings);
        ivRight1.setVisibility(View.VISIBLE);
        ivRight1.setImageResource(R.mipmap.icon_refresh);

        initSwipeRefresh();
        initMenus();
        loadConfig();
        presenter.loadUserInfo();

        // The badge has to exist before onHiddenChanged(false) below, which reads unreadBadge to
        // show the current unread count on first display.
        QBadgeView badgeView = new QBadgeView(activity);
        badgeView.bindTarget(ivLeft);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.START);
        badgeView.setBadgeTextColor(ContextCompat.getColor(activity, R.color.white));
        badgeView.setBadgeBackgroundColor(ContextCompat.getColor(activity, R.color.red));
        badgeView.setBadgePadding(5.0F, true);
        unreadBadge = badgeView;
        onHiddenChanged(false);

        scrollThreshold = SizeUtils.dp2px(100.0F);
        //随滚动渐显导航栏背景
        swipe_target.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Past the threshold the background is pinned fully opaque rather than letting the
                // ratio exceed 1.
                if (y >
                    scrollThreshold) {
                    navBg.setAlpha(1);
                } else if (y <= scrollThreshold) {
                    // Float division because scrollThreshold is a float: with a 300px threshold
                    // (100dp at density 3), y = 150 gives alpha 0.5 and y = 0 makes the background
                    // fully transparent.
                    float rate = y / scrollThreshold;
                    navBg.setAlpha(rate);
                }
            }
        });
    }

    /**
     * Sets up the menu grid around the shared menus list and issues the first menu request; items
     * appear only once updateMenus fills the list.
     */
    public final void initMenus() {
        menus = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        rvMenus.setLayoutManager(layoutManager);
        // Nested scrolling is off so the grid moves with the outer ObservableScrollView instead of
        // scrolling on its own.
        rvMenus.setNestedScrollingEnabled(false);
        rvMenus.addItemDecoration(new GridItemDecoration() {
            @Override
            public GridItemDecoration.Offsets getOffsets(int position) {
                GridItemDecoration.Offsets params = new GridItemDecoration.DefaultOffsets();
                //非首行设置顶部间距
                if (position / layoutManager.getSpanCount() != 0) {
                    params.top = getContext().getResources().getDimensionPixelSize(R.dimen.dp_20);
                }
                return params;
            }
        });
        menuAdapter = new MyMenusAdapter(R.layout.item_my_category, menus);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyMenusEntity.MyMenusBean item = (MyMenusEntity.MyMenusBean) adapter.getItem(position);
                // Users whose approval flag is 0 are sent to verification instead of the menu
                // link; a null user is not blocked and goes straight to the web page.
                if (user != null && user.getIsApprove() == 0) {
                    VerifyNavigator.open(activity, 1, true);
                    return;
                }

                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", item.getLinkUrl());
                intent.putExtra("title", item.getToolTitle());
                startActivity(intent);
            }
        });
        rvMenus.setAdapter(menuAdapter);
        presenter.loadMenus();
    }

    /**
     * A pull re-requests both menus and user info, and load-more is disabled, leaving only
     * pull-down. The indicator stops when finishRefresh is called.
     */
    public final void initSwipeRefresh() {
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadMenus();
                presenter.loadUserInfo();
            }
        });
        swipeToLoadLayout.setEnableLoadMore(false);
    }

    public final void loadConfig() {
        // Config is read from the JSON stored under CONFIG_INFO; an empty string means nothing is
        // stored, and the views keep whatever they already show.
        String json = PrefsUtils.getString("CONFIG_INFO", "");
        if (!TextUtils.isEmpty(json)) {
            config = new Gson().fromJson(json, ConfigEntity.ConfigListBean.class);
            if (config != null) {
                // A missing complain-phone entry or an empty value clears the text, so a previous
                // number is not left on screen.
                if (config.getComplainPhone() != null && !TextUtils.isEmpty(config.getComplainPhone().getDictionaryValue())) {
                    tvComplaintPhone.setText(config.getComplainPhone().getDictionaryValue());
                } else {
                    tvComplaintPhone.setText("");
                }
                // Only the value "1" shows the upgrade row; any other value hides it, and a
                // missing entry leaves its visibility untouched.
                if (config.getShowUpgrade() != null) {
                    String showUpgrade = config.getShowUpgrade().getDictionaryValue();
                    //是否显示升级
                    llUpgrade.setVisibility("1".equals(showUpgrade) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Re-renders the avatar and phone from the USER_INFO JSON in storage rather than from the
     * field, so updateUser must store the user before calling it. Returns early without touching
     * the views if nothing is stored or parsing gives null.
     */
    public final void loadUserInfo() {
        String userStr = PrefsUtils.getString("USER_INFO", "");
        if (TextUtils.isEmpty(userStr)) {
            return;
        }
        user = new Gson().fromJson(userStr, UserEntity.UserBean.class);
        if (user == null) return;
        // The avatar path is appended to the configured image base URL; both placeholder and error
        // fall back to the default avatar, and the signature is a fresh timestamp on every call.
        ImageLoader.from(this)
                .load(ApiConfig.getInstance().imageBaseUrl + user.getAvatar())
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .signature(System.currentTimeMillis())
                .circleCrop()
                .into(rivAvatar);
        String telephone = user.getTelephone();
        // An empty phone shows the fixed masked placeholder instead of a blank field.
        if (TextUtils.isEmpty(telephone)) {
            telephone = "***********";
        }
        tvPhone.setText(telephone);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10012 && resultCode == Activity.RESULT_OK) {
            loadUserInfo();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregistering in onDestroy, so both event handlers stay
        // active while the fragment is hidden or off screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserInfoEvent event) {
        presenter.loadUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (MessageService.getUnreadCount() > 0) {
                unreadBadge.setBadgeText("" + MessageService.getUnreadCount());
            } else {
                unreadBadge.hide(false);
            }
        }
    }

    /**
     * Stops the refresh indicator started by a manual pull or by autoRefresh.
     */
    public void finishRefresh() {
        swipeToLoadLayout.finishRefresh();
    }

    @OnClick({R.id.iv_left, R.id.iv_right, R.id.iv_right1, R.id.riv_avatar, R.id.tv_phone, R.id.tv_store_status,
            R.id.ll_upgrade, R.id.ll_about_us, R.id.ll_my_shop, R.id.ll_complaint, R.id.ll_popularize, R.id.ll_tools_box,
            R.id.llCoupon, R.id.tv_btn_contact_us, R.id.tv_btn_logout})
    public void onViewClicked(View view) {
        // Each id in the @OnClick list is routed here by its id; an id with no matching case does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                //通知
                ChatLauncher.start(activity);
                break;
            case R.id.iv_right:
                //设置
                Intent intent = new Intent(activity, SettingsActivity.class);
                // Started for a result with 10012 so that onActivityResult can re-render the user
                // when settings return RESULT_OK.
                startActivityForResult(intent, 10012);
                break;
            case R.id.iv_right1:
                // Jumps back to the top and then starts a refresh through the same listener a
                // manual pull fires.
                swipe_target.scrollTo(0, 0);
                swipeToLoadLayout.autoRefresh();
                break;
            case R.id.riv_avatar:
                // The preview opens only when an avatar path exists; the full URL is built the
                // same way as in loadUserInfo.
                if (user != null && !TextUtils.isEmpty(user.getAvatar())) {
                    Intent previewIntent = new Intent(activity, PreviewActivity.class);
                    previewIntent.putExtra("IMAGE_PREVIEW", ApiConfig.getInstance().imageBaseUrl + user.getAvatar());
                    startActivity(previewIntent);
                }
                break;
            case R.id.llCoupon:
                //优惠券领取
                Intent couponIntent = new Intent(getContext(), CouponActivity.class);
                startActivity(couponIntent);
                break;
            case R.id.tv_phone:
                //用户详情
                Intent userInfoIntent = new Intent(activity, UserInfoActivity.class);
                startActivityForResult(userInfoIntent, 10012);
                break;
            case R.id.tv_store_status:
                //联系客服
                ChatLauncher.start(activity);
                break;
            case R.id.ll_upgrade:
                //升级
                Intent payTypeIntent = new Intent(activity, PayTypeActivity.class);
                startActivity(payTypeIntent);
                break;
            case R.id.ll_about_us:
                //关于我们
                Intent aboutUsIntent = new Intent(activity, AboutUsActivity.class);
                startActivity(aboutUsIntent);
                break;
            case R.id.ll_tools_box:
                //访问应用全部
                Intent appListIntent = new Intent(activity, AppListActivity.class);
                startActivity(appListIntent);
                break;
            case R.id.ll_popularize:
                //推广
                PrefsUtils.getString("TOKEN", "");
                Intent popularizeIntent = new Intent(activity, WebViewActivity.class);

                // The promotion URL comes from the app.popularize system property, falling back to
                // a fixed default, and the web screen is passed hasNav false.
                popularizeIntent.putExtra("url", System.getProperty("app.popularize", "http://203.0.113.10:8082/#/information"));

                popularizeIntent.putExtra("hasNav", false);
                startActivity(popularizeIntent);
                break;
            case R.id.ll_complaint:
                //投诉
                callComplaintPhone();
                break;
            case R.id.tv_btn_contact_us:
                //联系客服
                ChatLauncher.start(activity);
                break;
            case R.id.tv_btn_logout:
                //退出登录

                LogoutHelper.logout(getActivity());

                break;
        }
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible && MessageService.getUnreadCount() > 0) {
            unreadBadge.setBadgeText("" + MessageService.getUnreadCount());
        } else {
            unreadBadge.hide(true);
        }
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        ArrayList<String> keys = new ArrayList<>();
        keys.add("MY_FRAGMENT_GET_MENUS");
        keys.add("MY_FRAGMENT_GET_USER_INFO");
        return keys;
    }

    /**
     * 此处为权限的申请
     */
    @SuppressLint("MissingPermission")
    public void callComplaintPhone() {
        /**
         * 第 1 步: 检查是否有相应的权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // On Android 6.0 and later CALL_PHONE is checked first; if it is missing, it is
            // requested with code 10000 and no call is made now, and the grant callback only shows
            // a toast, so the user must tap again to dial.
            boolean isAllGranted = EasyPermissions.hasPermissions(activity, permissions);
            if (!isAllGranted) {
                // 权限未授予时申请拨号权限
                EasyPermissions.requestPermissions(MyFragment.this,
                        "需要授权拨号功能，以便拨打投诉电话！",
                        10000, permissions);
            } else {
                // Dialing needs a loaded config with a non-empty complaint number; otherwise the
                // tap does nothing.
                if (config != null && config.getComplainPhone() != null && !TextUtils.isEmpty(config.getComplainPhone().getDictionaryValue())) {
                    PhoneUtils.call(config.getComplainPhone().getDictionaryValue());
                }
            }

        } else {
            // Before Android 6.0 the permission is granted at install time, so the same number
            // check leads straight to dialing.
            if (config != null && config.getComplainPhone() != null && !TextUtils.isEmpty(config.getComplainPhone().getDictionaryValue())) {
                PhoneUtils.call(config.getComplainPhone().getDictionaryValue());
            }
        }

    }

    /**
     * 拨号所需权限
     */
    public String[] permissions = new String[]{
            Manifest.permission.CALL_PHONE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions lets it dispatch the result to onPermissionsGranted or
        // onPermissionsDenied below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only confirms the grant; the pending complaint call is not retried here.
        ToastUtils.showShort("已授权拨打电话");

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a "never ask again" denial, the permission can only be restored in system
        // settings, so the settings dialog is shown; an ordinary denial does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(MyFragment.this, perms)) {
            new AppSettingsDialog.Builder(MyFragment.this).build().show();

        }

    }

    /**
     * Requests a coupon only when NimUIKit has a non-empty account, passing an empty first
     * argument and that account; with no account the coupon banner is hidden.
     */
    public final void loadCoupon() {
        if (NimUIKit.getAccount() != null && NimUIKit.getAccount().length() != 0) {
            presenter.receiveCoupon("", NimUIKit.getAccount());
        } else {
            //优惠券
            clayoutCoupon.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CouponEvent event) {
        loadCoupon();
    }

    public void showCoupon(CouponEntity.CouponDataEntity couponDataEntity) {
        if (couponDataEntity == null) {
            //优惠券
            clayoutCoupon.setVisibility(View.GONE);
        } else {
            //优惠券
            clayoutCoupon.setVisibility(View.VISIBLE);
            // Example: a money value of 20 is shown as "20元".
            tvCoupon.setText(couponDataEntity.getMoney() + "元");
        }
    }

    public void updateUser(UserEntity.UserBean data) {
        // A null user is ignored. Otherwise the user is stored as JSON under USER_INFO first,
        // because loadUserInfo re-reads storage and would otherwise show stale data.
        if (data == null) {
            return;
        }
        user = data;
        PrefsUtils.putString("USER_INFO", new Gson().toJson(user));
        loadUserInfo();
    }

    public void updateMenus(List<MyMenusEntity.MyMenusBean> data) {
        // Refills the list instance the adapter holds; data must be non-null, and an empty list
        // clears the grid.
        menus.clear();
        menus.addAll(data);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Marker interface the host must implement, enforced in onAttach; it declares no methods.
     */
    public interface OnFragmentInteractionListener {
    }
}
