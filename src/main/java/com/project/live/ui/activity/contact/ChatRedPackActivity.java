/*
 * Collects the input for a red pack: a type toggle, a remark, an amount and a count. On confirm,
 * the normal type multiplies the per-pack amount by the count, so price always ends up as the
 * total. The amount field's watcher limits input to two decimal places and blocks leading dots or
 * double zeros. The values only land in private fields.
 */
package com.project.live.ui.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.project.live.base.activity.BaseActivity;
import com.quavalia.meeting.R;

import app.ui.binding.ChatRedPackBinding;
import app.mvp.BasePresenter;

import java.math.BigDecimal;

public class ChatRedPackActivity extends BaseActivity {
    public ChatRedPackBinding binding;

    private static final String TAG = ChatRedPackActivity.class.getSimpleName();

    /**
     * With RANDOM the entered amount is the total; with NORMAL it is per pack and is multiplied on
     * confirm.
     */
    public static final int RED_PACK_TYPE_RANDOM = 0;
    public static final int RED_PACK_TYPE_NORMAL = 1;
    private int type = RED_PACK_TYPE_RANDOM;
    private String remark = "";
    private String price = "";
    private String number = "";

    public static Intent start(Context context) {
        return new Intent(context, ChatRedPackActivity.class);
    }

    @Override
    public void loadData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setView(Bundle savedInstanceState) {
        binding = ChatRedPackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Switching type also relabels the amount hint.
        binding.typeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_normal:
                    type = RED_PACK_TYPE_NORMAL;
                    binding.hintNumberText.setText("单个金额");
                    break;
                case R.id.rb_random:
                    type = RED_PACK_TYPE_RANDOM;
                    binding.hintNumberText.setText("总金额");
                    break;
            }
        });

        binding.confirmButton.setOnClickListener(view -> {
            remark = binding.textInput.getText().toString();
            price = binding.priceInput.getText().toString();
            number = binding.numberInput.getText().toString();
            // BigDecimal keeps the amount exact: price "1.50" and number "3" give "4.50".
            if (type == RED_PACK_TYPE_NORMAL && !TextUtils.isEmpty(price) && !TextUtils.isEmpty(number)) {
                BigDecimal multiply = new BigDecimal(price).multiply(new BigDecimal(number));
                price = multiply.toString();
            }
        });

        binding.priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A leading "." clears the field, and "00" collapses to "0" with the cursor after
                // it. With a decimal point, the length cap becomes the current length plus the
                // decimals still allowed; for example "12.3" yields ["12", "3"], so 2 - 1 = 1 and
                // the cap is 5, allowing "12.34". "12." splits to one part because the trailing
                // empty string is dropped, so the cap stays 10.
                String text = s.toString();
                if (text.startsWith(".")) {
                    // setText here re-enters the watcher with empty text, which matches no branch.
                    binding.priceInput.setText("");
                } else if (text.startsWith("00")) {
                    binding.priceInput.setText("0");
                    binding.priceInput.setSelection(1);
                } else if (!TextUtils.isEmpty(text)) {
                    String[] split = text.split("\\.");
                    if (split.length == 2) {
                        int length = 2 - split[1].length();
                        binding.priceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(text.length() + length)});

                    } else {
                        binding.priceInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Restricts the count field to digits.
        binding.numberInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
