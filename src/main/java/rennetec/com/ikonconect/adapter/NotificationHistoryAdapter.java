/*
 * Lists stored FcmNotification entries as swipeable rows from the daimajia swipe library.
 * BaseSwipeAdapter calls generateView to inflate a row and fillValues to bind it. Each row's
 * delete control removes the notification from SQLite through NotificationHistoryHelper. Only when
 * at least one database row was deleted does it close the swipe, drop the item from the list and
 * refresh. The list passed to the constructor is the same object that is modified, so the caller
 * sees the removal too.
 */
package rennetec.com.ikonconect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.model.FcmNotification;
import rennetec.com.ikonconect.sqlite.NotificationHistoryHelper;

import java.util.ArrayList;

public class NotificationHistoryAdapter extends BaseSwipeAdapter {

    private Context mContext;
    private ArrayList<FcmNotification> data;

    public NotificationHistoryAdapter(Context mContext, ArrayList<FcmNotification> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position uses the same swipe layout id, which generateView also uses to find the
        // SwipeLayout.
        return R.id.swipe_layout;
    }

    @Override
    public View generateView(final int position, ViewGroup parent) {
        final View v = LayoutInflater.from(mContext).inflate(R.layout.notification_history_item, null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.addSwipeListener(new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
            }
        });
        // A double tap on a row only shows a short toast.
        swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
                Toast.makeText(mContext, "DoubleClick", Toast.LENGTH_SHORT).show();
            }
        });
        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // Captured as final so the click handler deletes the item bound here. The later
        // data.remove(curItem) removes by object, not by index, which still works if positions
        // have shifted.
        final FcmNotification curItem = data.get(position);
        TextView title = convertView.findViewById(R.id.title);
        title.setText(curItem.getTitle());
        TextView message = convertView.findViewById(R.id.message);
        message.setText(curItem.getShortMessage());
        View trash = convertView.findViewById(R.id.delete);
        trash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationHistoryHelper helper = new NotificationHistoryHelper(mContext);
                int rows = helper.delete(curItem.getId());
                // If the database deleted nothing, the row stays in the list and on screen.
                if (rows > 0) {
                    // The swipe is closed for this position before the item is removed and the
                    // list shifts.
                    closeItem(position);
                    data.remove(curItem);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public FcmNotification getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
