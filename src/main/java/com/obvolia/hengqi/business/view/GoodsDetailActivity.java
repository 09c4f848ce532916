/*
 * Shows one product's detail screen: a square image carousel, the split price, tag badges, stock,
 * the first comment, a spec picker and an HTML description. initView reads the product id from the
 * intent and asks the presenter for specs, comments and detail. The presenter's results come back
 * through showColors, showComments and showGoodsDetail, which fill the bound views. onViewClicked
 * drives the spec panel and the buy/cart buttons through the shared flags buyFromCart and
 * paramsSelected. The activity also serves as the rich-text placeholder provider for the
 * description.
 */
package com.obvolia.hengqi.business.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.R;
import com.obvolia.hengqi.network.entity.ColorEntity;
import com.obvolia.hengqi.network.entity.ConfigEntity;
import com.obvolia.hengqi.network.entity.GoodsBean;
import com.obvolia.hengqi.network.entity.GoodsCommentEntity;
import com.obvolia.hengqi.network.entity.UserEntity;
import com.obvolia.hengqi.view.AmountView;
import com.donkingliang.labels.LabelsView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnPageChangeListener;

import app.base.BaseActivity;
import app.config.ApiConfig;
import app.presenter.GoodsDetailPresenter;
import app.util.PrefsUtils;
import app.util.TimeUtils;
import androidx.core.content.ContextCompat;
import common.app.shop.business.navigation.VerifyNavigator;
import common.android.tools.util.ScreenUtils;
import common.android.tools.util.ToastUtils;
import common.image.loader.ImageLoader;
import common.text.rich.RichTextUtils;
import common.text.rich.ContentType;
import common.text.rich.RichText;
import common.text.rich.RichTextLoader;
import common.text.rich.ClickScope;
import common.text.rich.callback.ImageGetterListener;
import common.text.rich.callback.LoadResult;
import common.text.rich.callback.OnContentLoadListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 商品详情
 */

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> implements OnContentLoadListener {

    /**
     * Together with tvBannerIndicator this forms the carousel counter: this view holds the
     * "/total" part and the indicator holds the current 1-based page.
     */
    @BindView(R.id.tv_banner_count)
    public TextView tvBannerCount;
    @BindView(R.id.tv_banner_indicator)
    public TextView tvBannerIndicator;
    @BindView(R.id.tv_goods_name)
    public TextView tvGoodsName;
    @BindView(R.id.tv_goods_money)
    public TextView tvGoodsMoney;
    @BindView(R.id.tv_goods_money_dot)
    public TextView tvGoodsMoneyDot;
    @BindView(R.id.tv_salt_price)
    public TextView tvSaltPrice;
    @BindView(R.id.tv_tag_self)
    public TextView tvTagSelf;
    @BindView(R.id.tv_tag_hot)
    public TextView tvTagHot;
    @BindView(R.id.tv_tag_new)
    public TextView tvTagNew;
    @BindView(R.id.tv_tag_free_shipping)
    public TextView tvTagFreeShipping;
    @BindView(R.id.tv_tag_once_piece_shipping)
    public TextView tvTagOncePieceShipping;
    @BindView(R.id.tv_comment_count)
    public TextView tvCommentCount;
    @BindView(R.id.riv_goods_comment_header)
    public RoundedImageView rivGoodsCommentHeader;
    @BindView(R.id.riv_goods_comment_uname)
    public TextView rivGoodsCommentUname;
    @BindView(R.id.riv_goods_comment_time)
    public TextView rivGoodsCommentTime;
    @BindView(R.id.riv_goods_comment_content)
    public TextView rivGoodsCommentContent;
    @BindView(R.id.riv_goods_img)
    public RoundedImageView rivGoodsImg;
    @BindView(R.id.tv_goods_money1)
    public TextView tvGoodsMoney1;
    @BindView(R.id.tv_goods_money_dot1)
    public TextView tvGoodsMoneyDot1;
    @BindView(R.id.tv_select_params)
    public TextView tvSelectParams;
    @BindView(R.id.tv_stock)
    public TextView tvStock;
    @BindView(R.id.tv_btn_cart)
    public TextView tvBtnCart;
    @BindView(R.id.tv_btn_buy)
    public TextView tvBtnBuy;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.banner)
    public Banner mBanner;
    @BindView(R.id.actionBar)
    public RelativeLayout actionBar;
    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.rl_banner_indicator)
    public RelativeLayout rlBannerIndicator;
    @BindView(R.id.av_number)
    public AmountView avNumber;
    @BindView(R.id.labels)
    public LabelsView labelsView;
    @BindView(R.id.rl_buy_params)
    public RelativeLayout rlBuyParams;
    @BindView(R.id.ll_goods_comment_container)
    public LinearLayout llGoodsCommentContainer;
    @BindView(R.id.ivService)
    public ImageView ivService;


    /**
     * 是否为加入购物车
     */
    public boolean buyFromCart = false;
    /**
     * 是否已选择过参数
     */
    public boolean paramsSelected = false;
    /**
     * 商品id
     */
    public int goodsId = 0;

    /**
     * Full image URLs for the carousel. It is still unset when initView builds the adapter, and
     * showGoodsDetail later replaces it with a new list and passes that list to the banner through
     * setDatas.
     */
    public ArrayList<String> bannerImages;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        // One key for each kind of data this screen loads: detail, specs and comments.
        ArrayList<String> taskKeys = new ArrayList<>();
        taskKeys.add("GOODS_DETAIL_ACTIVITY_GET_GOODS_DETAIL");
        taskKeys.add("GOODS_DETAIL_ACTIVITY_GET_GOODS_COLORS");
        taskKeys.add("GOODS_DETAIL_ACTIVITY_GET_GOODS_COMMENTS");
        return taskKeys;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        actionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFont));

        // Cached config JSON. When it is empty, neither branch runs and ivService keeps whatever
        // image the layout gives it.
        String configInfo = PrefsUtils.getString("CONFIG_INFO", "");
        if (!TextUtils.isEmpty(configInfo)) { // 加载配置信息中的客服头像
            ConfigEntity.ConfigListBean configListBean = new Gson().fromJson(configInfo, ConfigEntity.ConfigListBean.class);
            // The remote icon is used only when the config has a distribution entry. Otherwise the
            // bundled service icon is shown.
            if (configListBean != null && configListBean.getDistribution() != null) {
                ImageLoader.from(this).load(ApiConfig.getInstance().imageBaseUrl +
                        configListBean.getDistribution().getIconUrl()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(ivService);
            } else {
                ivService.setImageResource(R.mipmap.ic_service);
            }
        }

        tvTitle.setText("商品详情");
        ivLeft.setImageResource(R.mipmap.ic_back);
        ivRight.setVisibility(View.GONE);

        // A missing or non-positive id closes the screen before any layout or network work. The
        // return keeps the presenter calls below from running with id 0.
        goodsId = getIntent().getIntExtra("GOODS_ID", 0);
        if (goodsId <= 0) {
            ToastUtils.showShort("商品不存在");
            finish();
            return;
        }

        // 正方形
        int screenWidth = ScreenUtils.getScreenWidth();
        // Width and height are both the screen width, so the carousel and its indicator overlay
        // are squares of the same size.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenWidth);
        mBanner.setLayoutParams(params);
        rlBannerIndicator.setLayoutParams(params);
        mBanner.setAdapter(new BannerImageAdapter<String>(bannerImages) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载自己实现
                ImageLoader.from(holder.itemView).load(data).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this).setLoopTime(5000);
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Converts the 0-based page to the visible number. Page 0 shows "1", which reads
                // "1/3" next to a tvBannerCount of "/3".
                tvBannerIndicator.setText((position + 1) + "");

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });// 轮播图指示器
        // Setting the flag here strikes through the placeholder text before any data arrives.
        // showGoodsDetail sets it again after replacing the text.
        tvSaltPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线

        // The amount picker gets a fixed 100. The stock that showGoodsDetail later shows is not
        // passed to it.
        avNumber.setGoodsStorage(100);
        presenter.loadColors(goodsId); // 获取商品规格
        // Asks for only the first page of 10 comments. showComments uses only the first entry, and
        // the total shown comes from a separate count.
        presenter.loadComments(goodsId, 1, 10); // 获取商品评论
        presenter.loadGoodsDetail(goodsId); // 获取商品详情
    }

    @Override
    public void recycle() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown. It clears the rich-text work registered under this
        // activity, which showGoodsDetail starts for the description.
        RichTextUtils.clear(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_select_color, R.id.tv_btn_buy, R.id.tv_btn_cart, R.id.iv_btn_close,
            R.id.rl_btn_select_params, R.id.ivService, R.id.tvGetPrice})
    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.rl_btn_select_params:
                // Opening the panel from the params row counts as a selection, so a later confirm
                // in tv_select_color skips its one-time message.
                paramsSelected = true;
                // 显示商品规格弹框
                rlBuyParams.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_btn_close: // 隐藏商品规格弹框
                rlBuyParams.setVisibility(View.GONE);
                break;
            case R.id.tv_btn_cart: // 点击 加入购物车
            case R.id.tv_btn_buy: // 点击 立即购买
                // Cart and buy share one path. With a spec chosen, the user sees the no-permission
                // message instead of an order. Without one, the spec panel opens so they can
                // choose.
                List<ColorEntity.ColorBean> selectColors = labelsView.getSelectLabelDatas();
                if (selectColors != null && selectColors.size() > 0) { // 选了商品规格
                    VerifyNavigator.showMessage(GoodsDetailActivity.this, "您目前的权限无法购买，请联系客服");
                } else { // 未选择商品规格
                    rlBuyParams.setVisibility(View.VISIBLE);
                }
                // Records which button was pressed even when only the panel opened. The confirm
                // step later reads it.
                buyFromCart = (view.getId() == R.id.tv_btn_cart);
                break;
            case R.id.tv_select_color: // 商品规格已选择
                List<ColorEntity.ColorBean> selectedColors = labelsView.getSelectLabelDatas();
                if (selectedColors != null && selectedColors.size() > 0) {
                    // Summarises the choice as the first selected spec's name plus the quantity,
                    // for example "Red(2)".
                    tvSelectParams.setText(selectedColors.get(0).getSizeColorName() + "(" + avNumber.getAmount() + ")");
                    rlBuyParams.setVisibility(View.GONE);
                    // Shows the permission message only on the first confirm since the panel was
                    // opened by a buy or cart press. Opening from the params row, or any earlier
                    // confirm, sets the flag first.
                    if (!paramsSelected) {
                        paramsSelected = true;
                        VerifyNavigator.showMessage(GoodsDetailActivity.this, "您目前的权限无法购买，请联系客服");
                    }

                    if (buyFromCart) { // 加入购物车
                    } else { // 立即购买
                    }

                } else { // 未选择
                    ToastUtils.showShort("请选择参数");
                }
                break;
            case R.id.ivService:
            case R.id.tvGetPrice:
                // With no cached user JSON, nothing happens. Otherwise unapproved users (isApprove
                // == 0) get verification mode 1 with true, and any other value gets mode 2 with
                // false.
                String userInfo = PrefsUtils.getString("USER_INFO", "");
                if (!TextUtils.isEmpty(userInfo)) {
                    UserEntity.UserBean userBean = new Gson().fromJson(userInfo, UserEntity.UserBean.class);
                    if (userBean.getIsApprove() == 0) {
                        VerifyNavigator.open(this, 1, true);
                    } else {
                        VerifyNavigator.open(this, 2, false);
                    }
                }
                break;

        }
    }

    @Override
    public GoodsDetailPresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    /**
     * 显示商品详情数据
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    public void showGoodsDetail(GoodsBean goodsBean) {
        // A null result leaves the whole screen as it was, including the empty carousel.
        if (goodsBean == null) {
            return;
        }
        // 加载轮播图
        bannerImages = new ArrayList<>();
        // Each relative image path gets the image base URL prefix. Three images give three URLs
        // and a counter of "/3".
        if (goodsBean.getImageList() != null && goodsBean.getImageList().size() > 0) {
            for (String banner : goodsBean.getImageList()) {
                bannerImages.add(ApiConfig.getInstance().imageBaseUrl + banner);
            }
            tvBannerCount.setText("/" + goodsBean.getImageList().size());
        } else {
            // With no image list, the small product image becomes the only slide so the carousel
            // is never given an empty list.
            tvBannerCount.setText("/1");
            bannerImages.add(ApiConfig.getInstance().imageBaseUrl + goodsBean.getGoodsSamllImgUrl());
        }
        ImageLoader.from(this).load(ApiConfig.getInstance().imageBaseUrl +
                goodsBean.getGoodsSamllImgUrl()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).circleCrop().into(rivGoodsImg);
        mBanner.setDatas(bannerImages);

        //商品名
        tvGoodsName.setText(goodsBean.getGoodsName());
        // 零售价格，按小数点拆分整数和小数部分
        String str = String.format(Locale.US, "%.2f", goodsBean.getPurchasePrice());
        // Locale.US keeps '.' as the decimal separator so indexOf finds it. For a price of 12.5,
        // str is "12.50", the integer part is "12" and the part from the dot is ".50". The same
        // pair goes to both the page and the spec panel.
        String goodsMoney = str.substring(0, str.indexOf('.'));
        tvGoodsMoney.setText(goodsMoney);
        tvGoodsMoney1.setText(goodsMoney);
        String goodsMoneyDot = str.substring(str.indexOf('.'));
        tvGoodsMoneyDot.setText(goodsMoneyDot);
        tvGoodsMoneyDot1.setText(goodsMoneyDot);
        // 原价
        tvSaltPrice.setText(String.format("零售价：￥%.2f", goodsBean.getMarkerPrice()));
        tvSaltPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
        tvTagSelf.setVisibility(goodsBean.isZiYing() ? View.VISIBLE : View.GONE);
        tvTagHot.setVisibility(goodsBean.isHot() ? View.VISIBLE : View.GONE);
        tvTagNew.setVisibility(goodsBean.isNew() ? View.VISIBLE : View.GONE);
        tvTagFreeShipping.setVisibility(goodsBean.isBaoYou() ? View.VISIBLE : View.GONE);
        tvTagOncePieceShipping.setVisibility(goodsBean.isYjdf() ? View.VISIBLE : View.GONE);
        tvStock.setText(String.format("库存量%d件", goodsBean.getStock()));
        // 加载商品描述
        if (!TextUtils.isEmpty(goodsBean.getGoodsDesc())) {
            // The description is rendered as HTML into tvContent only when it is non-empty.
            // Otherwise tvContent keeps its layout text.
            RichTextLoader.Options options = RichTextUtils.from(goodsBean.getGoodsDesc());
            options.type(ContentType.html);
            options.autoFix(true);
            options.autoPlay(true);
            options.showBorder(false);
            options.borderColor(Color.RED);
            options.borderSize(1.0f);
            options.borderRadius(15f);
            options.scaleType(RichText.ImageScale.fit_center);
            options.imageGetterListener(new ImageGetterListener() {
                @Override
                public void onInit(RichText richText) {

                }

                @Override
                public void onSizeReady(RichText richText, int imgMinWidth, int imgMinHeight, RichText.ImageSize result) {
                    // 宽度超过半个屏幕的图片按最大尺寸显示
                    if (imgMinWidth > ScreenUtils.getScreenWidth() / 2) {
                        result.setSize(RichText.MATCH_PARENT, RichText.WRAP_CONTENT);
                    } else {
                        result.setSize(imgMinWidth, imgMinHeight);
                    }
                }

                @Override
                public void onImageReady(RichText richText, int current, int total) {

                }

                @Override
                public void onFailure(RichText richText, Exception exception) {

                }

                @Override
                public void onLoading(RichText richText) {

                }
            });//图片加载监听
            options.singleLoad(false);
            options.clickable(true);
            options.noImage(false);
            // Both placeholder and error images come from this activity's getPlaceholder override.
            options.placeHolder(this);
            options.errorImage(this);
            options.clickScope(ClickScope.all);
            options.into(tvContent);
        }
    }

    /**
     * 加载规格
     */
    public void showColors(List<ColorEntity.ColorBean> colors) {
        // Only a null list is skipped. An empty list still reaches setLabels and the listener.
        if (colors == null) {
            return;
        }
        labelsView.setLabels(colors, new LabelsView.LabelTextProvider<ColorEntity.ColorBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, ColorEntity.ColorBean data) {
                return data.getSizeColorName();
            }
        });
        // 选中规格时显示该规格的图片
        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                // The handler runs on both select and deselect because isSelect is not checked, so
                // deselecting a spec also loads that spec's image. position indexes the same list
                // that was passed to setLabels.
                if (colors.size() > 0) {
                    ColorEntity.ColorBean bean =colors.get(position);
                    // Specs without an image URL leave the current product image in place.
                    if (bean.getImageUrl() != null && !"".equals(bean.getImageUrl())) {
                        ImageLoader.from(GoodsDetailActivity.this).load(ApiConfig.getInstance().imageBaseUrl +
                                bean.getImageUrl()).placeholder(R.mipmap.ic_empty).error(R.mipmap.ic_empty).circleCrop().into(rivGoodsImg);

                    }
                }
            }
        });
    }

    /**
     * 加载评论
     */
    public void showComments(GoodsCommentEntity.CommentBodyBean commentBodyBean, int defaultCommentTotal) {

        // The comment block is hidden when there is no body, no list, or an empty list.
        if (commentBodyBean == null || commentBodyBean.getList() == null || commentBodyBean.getList().size() <= 0) {
            llGoodsCommentContainer.setVisibility(View.GONE);
        } else {
            // Only the first comment of the page is shown.
            GoodsCommentEntity.CommentBodyBean.CommentBean commentBean = commentBodyBean.getList().get(0);
            ImageLoader.from(this).load(ApiConfig.getInstance().imageBaseUrl +
                    commentBean.getCommentsImgUrl()).placeholder(R.mipmap.default_avatar).error(R.mipmap.default_avatar).circleCrop().into(rivGoodsCommentHeader);
            // The count shown is the total passed in by the caller, not the size of this page.
            tvCommentCount.setText(String.format("(%d)", defaultCommentTotal));
            rivGoodsCommentUname.setText(commentBean.getUserName());

            //评论时间转为刚刚多久之前
            String date = commentBean.getCreateTime().replace("T", " ");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // The parsed time in milliseconds is turned into relative text by TimeUtils. If
                // parsing fails, the time view is hidden and the rest of the comment is still
                // shown.
                date = TimeUtils.formatTimeAgo(formatter.parse(date).getTime());
                rivGoodsCommentTime.setText(date);
            } catch (ParseException e) {
                e.printStackTrace();
                rivGoodsCommentTime.setVisibility(View.GONE);
            }

            rivGoodsCommentContent.setText(commentBean.getCommentsContent());
            llGoodsCommentContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Drawable getPlaceholder(RichText richText, RichTextLoader loader, TextView textView) {
        // Supplies the empty-image drawable that the description loader shows while each inline
        // image loads, and again if it fails.
        return ContextCompat.getDrawable(this, R.mipmap.ic_empty);
    }

    @Override
    public void onLoadFinished(LoadResult result) {

    }
}
