/*
 * Fills command_history rows through SP_QuickReportRecyclerItemViewHolder with
 * LocationListResponse entries. It shows one "no data" row for a null or empty list and at most 50
 * rows otherwise. Each row's report time is converted by Utils.convertTimeStampIntoDate with the
 * true flag. setItemText receives "none", then the status in the slot where the alert adapter
 * passes the event name, then location, date, unit name, speed, latitude and longitude. Unlike the
 * command adapter, this one does not call hideArrow.
 */
package rennetec.com.ikonconect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.custom.SP_QuickReportRecyclerItemViewHolder;
import rennetec.com.ikonconect.model.LocationListResponse;
import rennetec.com.ikonconect.util.Utils;

import java.util.List;

public class SP_VechileHistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<LocationListResponse> mlocationList;

    public SP_VechileHistoryRecyclerAdapter(List<LocationListResponse> locationList) {
        this.mlocationList = locationList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        View rowView = inflater.inflate(R.layout.command_history, viewGroup, false);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        RecyclerView.ViewHolder viewHolder = SP_QuickReportRecyclerItemViewHolder.newInstance(context, rowView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SP_QuickReportRecyclerItemViewHolder vh = (SP_QuickReportRecyclerItemViewHolder) viewHolder;

        // Reached with position 0 when the list is empty, because getItemCount reports 1 in that
        // case.
        if (mlocationList == null || mlocationList.size() == 0) {
            vh.setTxtNoData();
        } else {
            String converted_date = Utils.convertTimeStampIntoDate(mlocationList.get(position).getReportTimeUTC(), true);
            vh.setItemText("none", mlocationList.get(position).getStatus(),
                    mlocationList.get(position).getLocation(), converted_date, mlocationList.get(position).getName(), mlocationList.get(position).getSpeed(),
                    mlocationList.get(position).getLatitude(), mlocationList.get(position).getLongitude());

        }

    }

    @Override
    public int getItemCount() {
        // For example, 0 reports give 1, 12 give 12, and 200 give 50, so only the first 50 reports
        // are ever bound.
        int retCount = (mlocationList == null || mlocationList.size() == 0) ? 1 : (mlocationList.size()>50 ? 50 : mlocationList.size());
        return retCount;

    }

}
