/*
 * Binds one row of a quick-report list: the factory finds the row's text and layout views once and
 * keeps them in the holder, and setItemText fills them for each bound item. A row shows either
 * report data or, after setTxtNoData, a single no-data message in place of the data layout. The
 * status value picks the status icon. For "none" it makes the arrow open a report detail dialog,
 * and that click needs the Context given at creation to be an Activity.
 */
package rennetec.com.ikonconect.custom;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import rennetec.com.ikonconect.R;

public class SP_QuickReportRecyclerItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView muserName;
    private final TextView mdate;
    private final TextView mtime;
    private final TextView mcode;
    private final TextView mstatus;
    private final TextView mNoData;
    private final TextView mArrow;
    private final LinearLayout mlinearParent;
    private Context context;

    /**
     * The views arrive already looked up, so binding never searches the view tree; context is kept
     * only for the arrow's click handler, which casts it to Activity.
     */
    public SP_QuickReportRecyclerItemViewHolder(Context context, View view, TextView mcode, TextView mstatus, TextView muserName, TextView mdate, TextView mtime, TextView txtNoData, LinearLayout linearParent, TextView mArrow) {
        super(view);
        this.mcode = mcode;
        this.mstatus = mstatus;
        this.muserName = muserName;
        this.mdate = mdate;
        this.mtime = mtime;
        this.mNoData = txtNoData;
        this.mlinearParent = linearParent;
        this.mArrow = mArrow;
        this.context = context;
    }

    /**
     * parent is the inflated row view, and all eight ids must exist in its layout: findViewById
     * returns null for a missing id, and the later setters would then fail.
     */
    public static SP_QuickReportRecyclerItemViewHolder newInstance(Context context, View parent) {
        TextView mcode = (TextView) parent.findViewById(R.id.code);
        TextView mstatus = (TextView) parent.findViewById(R.id.status);
        TextView muserName = (TextView) parent.findViewById(R.id.userName);
        TextView mdate = (TextView) parent.findViewById(R.id.date);
        TextView mtime = (TextView) parent.findViewById(R.id.time);
        LinearLayout mlinearParent = (LinearLayout) parent.findViewById(R.id.linearParent);
        TextView mNoData = (TextView) parent.findViewById(R.id.txtNoDataFound);
        TextView mArrow = (TextView) parent.findViewById(R.id.txtArrow);

        return new SP_QuickReportRecyclerItemViewHolder(context, parent, mcode, mstatus, muserName, mdate, mtime, mNoData, mlinearParent, mArrow);
    }

    /**
     * Display Quick Report List
     *
     * @param status   : "0", "1", "none" or any other value
     * @param code     : report code
     * @param userName : user name
     * @param date     : date and time, separated by "/"
     * @param name     : name
     * @param speed    : this is in mph
     * @param lat      : latitude
     * @param lng      : longitude
     */
    public void setItemText(CharSequence status, CharSequence code, CharSequence userName, CharSequence date, final CharSequence name, CharSequence speed, final CharSequence lat, final CharSequence lng) {

        // Rows are recycled, so each bind first undoes what setTxtNoData or an earlier "none" bind
        // may have left: the data layout and status icon become visible again and any old arrow
        // listener is dropped.
        mNoData.setVisibility(View.GONE);
        mlinearParent.setVisibility(View.VISIBLE);
        mstatus.setVisibility(View.VISIBLE);
        mArrow.setOnClickListener(null);

        if (status.equals("0")) {
            mstatus.setBackgroundResource(R.drawable.cross);

        } else if (status.equals("1")) {
            mstatus.setBackgroundResource(R.drawable.in_progress);

        } else if (status.equals("none")) {
            mstatus.setVisibility(View.GONE);
            // Only "none" rows get a click action. Any dialog tagged "streetView" is removed and
            // the new one goes on the back stack. The dialog receives name, code, userName and
            // date in its name, status, location and datetime slots.
            mArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    FragmentTransaction ft = ((Activity)context).getFragmentManager().beginTransaction();
                    Fragment prev = ((Activity)context).getFragmentManager().findFragmentByTag("streetView");
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    ft.addToBackStack(null);
                    DialogFragment newFragment = SP_ReportDetailDialog.newInstance(name, code, userName, date, speed, lat, lng);
                    newFragment.show(ft, "streetView");

                }
            });

        } else {
            mstatus.setBackgroundResource(R.drawable.tick);
        }

        mcode.setText(code);
        muserName.setText(userName);

        String dateTime = date.toString();
        // date must contain a "/". For example, "d / t" splits into "d ", shown as is, and " t",
        // trimmed to "t". Without a "/" the read of index 1 throws ArrayIndexOutOfBoundsException.
        String[] dateAndTime = dateTime.split("/");
        mdate.setText(dateAndTime[0]);
        mtime.setText(dateAndTime[1].trim());
    }

    /**
     * Shows only the no-data text; the next setItemText call on this holder reverses it.
     */
    public void setTxtNoData() {
        mNoData.setVisibility(View.VISIBLE);
        mlinearParent.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE, unlike GONE, keeps the arrow's space in the layout; nothing in this class makes
     * it visible again.
     */
    public void hideArrow() {
        mArrow.setVisibility(View.INVISIBLE);
    }

}
