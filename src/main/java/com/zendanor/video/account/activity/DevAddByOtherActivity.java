/*
 * Shows a tip naming the account that already owns a device, choosing one of two tip strings by
 * the isToHuawei flag passed at launch. The back key, the title back button and the next button
 * all leave through ActivityUtil.exit. The more button opens OfflineSettingActivity.
 */
package com.zendanor.video.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.setting.OfflineSettingActivity;
import com.velravik.cloud.activity.base.BaseActivity;
import com.zendanor.video.util.AccountNameFormatter;
import com.zendanor.video.util.ActivityUtil;

public class DevAddByOtherActivity extends BaseActivity{
    String ownerAccount;
    boolean toHuawei;
    @BindView(R.id.tv_bind_tip)
    TextView textViewBindTip;

    public static void start(Context context,String account, boolean toHuawei){
        Intent intent = new Intent(context, DevAddByOtherActivity.class);
        // These extra keys must match the ones read in onCreate.
        intent.putExtra("ownerAccount", account);
        intent.putExtra("isToHuawei", toHuawei);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityUtil.exit();
    }

    @OnClick(R.id.tv_title_back)
    void onClicBack(){
        ActivityUtil.exit();
    }

    @OnClick(R.id.btn_next)
    void onClicCommit(){

        // Next only exits and sets no result, since start launches this screen with startActivity.
        ActivityUtil.exit();
    }


    @OnClick(R.id.btn_more)
    public void onClickMoreBtn() {
        OfflineSettingActivity.launch(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dev_add_by_other);
        ButterKnife.bind(this);
        ownerAccount = getIntent().getStringExtra("ownerAccount");
        // A missing flag reads as false and selects add_by_other_tip_to_garviza. Either string
        // receives the owner account after AccountNameFormatter.format.
        toHuawei = getIntent().getBooleanExtra("isToHuawei", false);
        if (toHuawei) {
            textViewBindTip.setText(getString(R.string.add_by_other_tip_to_huawei, AccountNameFormatter.format(ownerAccount)));
        } else {
            textViewBindTip.setText(getString(R.string.add_by_other_tip_to_garviza, AccountNameFormatter.format(ownerAccount)));
        }
    }

}
