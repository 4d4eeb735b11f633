/*
 * Lists the push notifications stored by NotificationHistoryHelper. It sets the title, makes the
 * back button behave like the system back key, and hands the full list to
 * NotificationHistoryAdapter before the parent activity's initDraw runs.
 */
package rennetec.com.ikonconect.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.adapter.NotificationHistoryAdapter;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.sqlite.NotificationHistoryHelper;

/**
 * NotificationHistoryActivity
 * Shows the received push notifications, newest first; a row can be swiped and deleted.
 */
public class NotificationHistoryActivity extends SP_ParentActivity {

    private final String tag = NotificationHistoryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e(tag, "onCreate method start");
        setContentView(R.layout.activity_notification_history);
        TextView screenTitle = (TextView) findViewById(R.id.screenTitle);
        screenTitle.setText(getString(R.string.notification));
        Button back = (Button) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ListView listNotification = (ListView) findViewById(R.id.listNotification);
        // The helper reads every row newest first and closes the database before the adapter gets
        // the list, so notifications stored afterwards are not in it.
        listNotification.setAdapter(new NotificationHistoryAdapter(this,
                new NotificationHistoryHelper(this).getAllNotifications()));
        initDraw();
        Logger.e(tag, "onCreate method end");
    }
}
