/*
 * Builds one checkbox per command in the saved settings file, in saved order, each showing that
 * command's label, icon and visibility. Toggling a box changes the matching bean in the in-memory
 * list and writes the whole list back at once, so the file holds the latest state after every
 * change.
 */
package rennetec.com.ikonconect.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.SP_SettingBean;
import rennetec.com.ikonconect.util.Utils;

import java.util.List;

/**
 * SP_SettingActivity
 * Lets the user choose which commands the map screen's grid shows; each change is saved at once.
 */
public class SP_SettingActivity extends SP_ParentActivity {

    private final String tag = SP_SettingActivity.class.getSimpleName();
    /**
     * Read once in onCreate; the checkbox listeners change its beans in place and save this same
     * list object.
     */
    private List<SP_SettingBean> mSettingList;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e(tag, "onCreate method start");
        setContentView(R.layout.activity_setting);
        TextView screenTitle = (TextView) findViewById(R.id.screenTitle);
        screenTitle.setText(getString(R.string.setting_nav));
        Button back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayout linearSetting = (LinearLayout) findViewById(R.id.linearSetting);
        // The cast expects the List<SP_SettingBean> written by MyApplication.loadSpSetting under
        // this file name.
        mSettingList = (List<SP_SettingBean>) Utils.getObjectFromFile(this, GlobalConstant.ListDataFile);
        // When nothing is saved, the screen shows no checkboxes.
        if (mSettingList != null) {
            for (final SP_SettingBean bean : mSettingList) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(getString(bean.getResourceId()));
                checkBox.setCompoundDrawablesWithIntrinsicBounds(bean.getIcon(), 0, 0, 0);
                checkBox.setChecked(bean.isVisibility());
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        bean.setVisibility(isChecked);
                        // The whole list is rewritten, not just this bean, because the file stores
                        // the list as one object.
                        Utils.saveObjectInfoToFile(SP_SettingActivity.this, mSettingList, GlobalConstant.ListDataFile);
                    }
                });
                linearSetting.addView(checkBox);
            }
        }
        initDraw();
        Logger.e(tag, "onCreate method end");
    }
}
