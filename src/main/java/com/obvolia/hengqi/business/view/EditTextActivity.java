/*
 * A one-field editor: it reads a title and a starting value from the launching Intent and returns
 * the trimmed text as the activity result. The back icon returns RESULT_CANCELED. Save returns
 * RESULT_OK with the text under "EXTRA_KEY_RESULT_VALUE", unless the trimmed text is empty; then a
 * prompt is shown and the screen stays open. There is no presenter and there are no background
 * tasks.
 */
package com.obvolia.hengqi.business.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.AndroidBarUtils;

import com.obvolia.hengqi.R;

import common.android.tools.util.ToastUtils;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.presenter.BasePresenter;

public class EditTextActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    public ImageView ivLeft;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_right)
    public ImageView ivRight;
    @BindView(R.id.et_value)
    public EditText etValue;
    @BindView(R.id.action_bar)
    public View actionBar;

    public String title;

    /**
     * This screen has no presenter or tasks, so both hooks return null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public ArrayList<String> getTaskKeys() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_text;
    }

    @Override
    public void initView() {
        AndroidBarUtils.setBarTranslucent(this);
        AndroidBarUtils.setBarPaddingTop(this, actionBar);
        actionBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorFont));

        Intent intent = getIntent();
        // If the extra is missing, title is null, and the hint and the empty-input toast then
        // contain the text "null" through string concatenation.
        title = intent.getStringExtra("EXTRA_KEY_TITLE");
        tvTitle.setText(title);

        //左侧按钮
        ivLeft.setImageResource(R.mipmap.ic_back);

        //右侧按钮
        ivRight.setVisibility(View.GONE);

        etValue.setHint("请输入" + title);
        String value = getIntent().getStringExtra("EXTRA_KEY_VALUE");
        etValue.setText(value);
    }

    @OnClick({R.id.iv_left, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:  //返回
                setResult(RESULT_CANCELED);
                finish();
                break;

            case R.id.btn_save:
                // Trimming makes input of spaces only count as empty; for example, " abc " is
                // returned as "abc".
                String value = etValue.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    ToastUtils.showShort("请输入" + title);
                    return;
                }

                // The result Intent carries only the value. The caller is expected to know which
                // field it opened the editor for.
                Intent intent = new Intent();
                intent.putExtra("EXTRA_KEY_RESULT_VALUE", value);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
