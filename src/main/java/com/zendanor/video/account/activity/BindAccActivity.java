/*
 * Collects an account name and password and asks AccountBindPresenter to bind them. The presenter
 * reports back through the BindAccountView methods: success returns RESULT_OK to the starting
 * activity, and backing out returns RESULT_CANCELED. ButterKnife injects the fields in onCreate
 * before the presenter and text watchers are set up.
 */
package com.zendanor.video.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.zendanor.video.plugdeviceinfo.AccountBindPresenter;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.util.ActivityUtil;
import com.zendanor.video.util.ToastHelper;
import com.zendanor.video.view.BindAccountView;

public class BindAccActivity extends BaseActivity implements BindAccountView{
    private AccountBindPresenter accountPresenter;
    /**
     * LoginActivity passes this request code to start, and the result set here comes back to that
     * caller's onActivityResult with it.
     */
    public static int REQUEST_CODE_BIND = 1006;
    @BindView(R.id.btn_next)
    Button btnCommit;
    @BindView(R.id.et_acc)
    EditText edtAcc;
    @BindView(R.id.et_pwd)
    EditText edtPwd;
    private void initTextListeners() {
        edtAcc.addTextChangedListener(new AccountTextWatcher(this));
        edtPwd.addTextChangedListener(new PasswordTextWatcher(this));
    }

    /**
     * The screen is started for a result, so the caller must be an Activity, and requestCode is
     * returned with the result.
     */
    public static void start(Activity activity, int requestCode) {
        final Intent intent = new Intent(activity, BindAccActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    public void finishBindAccount() {
        // The result has to be set before finish so that the starting activity receives RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showBindError(String message) {
        ToastHelper.show(BaseApplication.context, message);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
        ActivityUtil.exit();
    }

    /**
     * Account text containing "@", such as "a@b", is sent as type 1, and anything else, such as
     * "12345", as type 2; every other argument is fixed.
     */
    @OnClick(R.id.btn_next)
    void onClickCommit(){
        // 1: 邮箱账号, 2: 手机号账号
        accountPresenter.bindAccount(1, edtAcc.getText().toString().contains("@") ? 1 : 2, "86", edtAcc.getText().toString(),
                edtPwd.getText().toString(), "","");
    }

    @OnClick(R.id.tv_title_back)
    void onClickTitleBack(){//未完成绑定，回滚
        setResult(Activity.RESULT_CANCELED);
        ActivityUtil.exit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_acc);
        // Binding must come before initTextListeners, which uses edtAcc and edtPwd, and before any
        // click can reach the presenter.
        ButterKnife.bind(this);
        accountPresenter = new AccountBindPresenter(this);
        initTextListeners();
    }

}
