/*
 * Shows fixed help text: it inflates the password-recovery layout, titles it with the
 * forget-password string and routes the back button through onBackPressed, like the system back
 * key. Unlike the sibling screens, it does not call initDraw.
 */
package rennetec.com.ikonconect.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import rennetec.com.ikonconect.R;

/**
 * PasswordRecoverActivity
 * Tells how to get the password back through support (the text links the phone and e-mail).
 */
public class PasswordRecoverActivity extends SP_ParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_recover);
        TextView screenTitle = (TextView) findViewById(R.id.screenTitle);
        screenTitle.setText(getString(R.string.forget_password));
        Button back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
