/*
 * Pop-up announcing a level-up, showing the new level and the coin and experience rewards. The
 * constructor applies a dedicated style, sets the layout and binds the fields. After that,
 * showLevel fills the three text views from an UpgradeLevel, and the close icon dismisses the
 * dialog.
 */
package com.calsalor.yiyoushuo.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calsalor.yiyoushuo.data.entity.level.UpgradeLevel;
import com.newlang.ybiybi.R;

public class UpgradeLevelDialog extends Dialog {

    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_bean)
    TextView mTvBean;
    @BindView(R.id.tv_coin)
    TextView mTvCoin;

    public UpgradeLevelDialog(Context context) {
        super(context, R.style.AppTheme_UpgradeLevelDialog);
        setContentView(R.layout.layout_upgrade_level);
        // Must follow setContentView: the bound views are looked up in that layout, and binding
        // earlier would fail to find them.
        ButterKnife.bind(this,this);
    }

    public void showLevel(UpgradeLevel level) {
        int levelNum = level.getObjectId();
        int bean = level.getValue().getCoin();
        int exp = level.getValue().getExp();
        // The int level is formatted with %s, so level 5 produces "LV.5".
        mTvDesc.setText(String.format("您的等级升到 LV.%s\n获得以下奖励", levelNum));
        // mTvBean receives the coin value and mTvCoin the experience value.
        mTvBean.setText(bean + "说币");
        mTvCoin.setText(exp + "经验");
    }

    @OnClick(R.id.iv_close)
    public void onClickClose(View view) {
        dismiss();
    }

}
