/*
 * Shows up to 50 AlertsResponse entries in command_history rows through
 * SP_QuickReportRecyclerItemViewHolder, and a single "no data" row when the list is null or empty.
 * Each bound row gets the event start time converted by Utils.convertTimeStampIntoDate with false.
 * That date goes to setItemText together with "none", the event name, location, unit name, speed
 * and coordinates.
 */
package rennetec.com.ikonconect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.custom.SP_QuickReportRecyclerItemViewHolder;
import rennetec.com.ikonconect.model.AlertsResponse;
import rennetec.com.ikonconect.util.Utils;

import java.util.List;

public class SP_AlertHistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AlertsResponse> mAlertList;

    public SP_AlertHistoryRecyclerAdapter(List<AlertsResponse> alertsList) {
        this.mAlertList = alertsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View rowView = inflater.inflate(R.layout.command_history, viewGroup, false);
        // Every row is created with this holder type, so the cast in onBindViewHolder always
        // holds.
        RecyclerView.ViewHolder viewHolder = SP_QuickReportRecyclerItemViewHolder.newInstance(context, rowView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SP_QuickReportRecyclerItemViewHolder vh = (SP_QuickReportRecyclerItemViewHolder) viewHolder;

        // When the list is empty getItemCount still reports 1, so position 0 arrives here.
        // Returning early avoids calling get(0) on an empty list.
        if (mAlertList == null || mAlertList.size() == 0) {
            vh.setTxtNoData();
            return;
        }
        String converted_date = Utils.convertTimeStampIntoDate(mAlertList.get(position).getEventStartTime(),false);
        vh.setItemText("none", mAlertList.get(position).getEventName(),
                mAlertList.get(position).getLocation(), converted_date,mAlertList.get(position).getName(),mAlertList.get(position).getSpeed(),
                mAlertList.get(position).getLatitude(),mAlertList.get(position).getLongitude());


    }

    @Override
    public int getItemCount() {
        // One row for the "no data" message when empty, at most 50 rows otherwise
        int retCount = (mAlertList == null || mAlertList.size() == 0) ? 1  : (mAlertList.size()>50 ? 50 : mAlertList.size());
        // Worked values: no alerts gives 1, 30 alerts give 30, and 120 alerts give 50, so items 50
        // to 119 are never bound.
        return retCount;

    }

}
