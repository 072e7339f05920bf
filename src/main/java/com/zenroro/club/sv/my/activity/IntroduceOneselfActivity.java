/*
 * Edits the user's self-introduction. onCreate loads the intro passed in the intent, showing the
 * placeholder text as a hint and any other text as editable content, and attaches CharCountWatcher
 * to the field. Save posts introContent through updateIntro, whose reply goes to IntroSaveCallback
 * along with the sent text, and tapping the field adjusts hint and cursor.
 */
package com.zenroro.club.sv.my.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.zenroro.club.sv.base.ui.acitivity.BaseActivity;
import com.zenroro.club.sv.common.net.HttpBaseResponse;
import com.zenroro.club.sv.common.net.HttpClientManager;
import com.zenroro.club.sv.api.DomainConfig;
import com.zenroro.club.sv.util.CommonUtils;
import com.zy.tianwo.chat.R;

import java.util.HashMap;

public class IntroduceOneselfActivity extends BaseActivity implements View.OnClickListener {

    EditText editText;
    TextView textNumber;
    private RelativeLayout saveView;
    private RelativeLayout backView;
    String introContent;
    private String initialIntro;
    TextWatcher textWatcher = new CharCountWatcher(this);
    private int sex;

    /**
     * Sends the text under the intro key with the login params; the same string is handed to
     * IntroSaveCallback so it is available when the reply arrives.
     */
    public void updateIntro(String intro) {
        HashMap<String, String> param = CommonUtils.getLoginParams();
        param.put("intro", intro);
        HttpClientManager.postWithBuvid(DomainConfig.buildUrl("/account/update_intro"), new RequestParams
                (param), new IntroSaveCallback(this, HttpBaseResponse.class, intro));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topintro_back:
                finish();
                break;
            case R.id.topintro_save:
                // introContent is never assigned in this class; while it stays null, save sends
                // nothing and only shows a toast.
                if (introContent != null) {
                    updateIntro(introContent);
                }else {
                    CommonUtils.showToast(getApplicationContext(),"没做任何修改");
                }
                break;
            // Tapping the field clears the hint if the intro was the placeholder, moves the cursor
            // to the end if there is a real intro or if no intro was passed.
            case R.id.introduceEditText:
                if (initialIntro != null) {
                    if(initialIntro.equals("此用户很懒，什么都没有写")){
                        editText.setHint("");
                    }else{
                        String str = editText.getText().toString();
                        if (str != null) {
                            editText.setSelection(str.length());
                        }
                    }
                }else{
                    editText.setSelection(editText.getText().length());
                }
                // Runs after every branch, so the cursor shows on any tap of the field.
                editText.setCursorVisible(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        initialIntro = getIntent().getStringExtra("intro");
        sex = getIntent().getIntExtra("sex", 0);
        editText = (EditText) findViewById(R.id.introduceEditText);
        textNumber = (TextView) findViewById(R.id.introducetextnumber);
        backView = (RelativeLayout)findViewById(R.id.topintro_back);
        saveView = (RelativeLayout)findViewById(R.id.topintro_save);
        // Added before setText below, so the watcher also sees the initial intro text.
        editText.addTextChangedListener(textWatcher);
        saveView.setOnClickListener(this);
        backView.setOnClickListener(this);
        editText.setOnClickListener(this);
        if (initialIntro != null) {
            // The placeholder goes in as a hint so the field's real text stays empty; a null intro
            // sets neither hint nor text.
            if(initialIntro.equals("此用户很懒，什么都没有写")){
                editText.setHint(initialIntro);
            }else {
                editText.setText(initialIntro);
            }
        }
    }
}
