package com.obvolia.hengqi.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A quantity picker: minus, the amount, plus. The amount stays between 1 and the goods storage.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private int amount = 1;
    private int goodsStorage = 1;
    private final Button btnDecrease;
    private final Button btnIncrease;
    private final EditText etAmount;

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = new Button(context);
        btnDecrease.setText("-");
        etAmount = new EditText(context);
        etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAmount.setGravity(Gravity.CENTER);
        etAmount.setMinEms(2);
        etAmount.setText(String.valueOf(amount));
        btnIncrease = new Button(context);
        btnIncrease.setText("+");
        addView(btnDecrease);
        addView(etAmount);
        addView(btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) return;
                int typed;
                try {
                    typed = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    typed = goodsStorage;
                }
                setAmount(typed);
            }
        });
    }

    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
        setAmount(amount);
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public void onClick(View v) {
        setAmount(v == btnIncrease ? amount + 1 : amount - 1);
    }

    private void setAmount(int value) {
        amount = Math.max(1, Math.min(value, goodsStorage));
        if (!String.valueOf(amount).equals(etAmount.getText().toString())) {
            etAmount.setText(String.valueOf(amount));
            etAmount.setSelection(etAmount.getText().length());
        }
        btnDecrease.setEnabled(amount > 1);
        btnIncrease.setEnabled(amount < goodsStorage);
    }
}
