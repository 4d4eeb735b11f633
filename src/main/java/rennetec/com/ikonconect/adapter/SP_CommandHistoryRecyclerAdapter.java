/*
 * Fills the shared command_history row and SP_QuickReportRecyclerItemViewHolder with
 * CommandsListResponse entries, with the same count rule as the other history adapters: one "no
 * data" row when the list is null or empty, otherwise at most 50 rows. The message timestamp is
 * converted with the true flag. setItemText receives status, command text, username and date. In
 * the positions where the alert adapter passes name, speed and coordinates, it receives an empty
 * string and three "0" strings.
 */
package rennetec.com.ikonconect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.custom.SP_QuickReportRecyclerItemViewHolder;
import rennetec.com.ikonconect.model.CommandsListResponse;
import rennetec.com.ikonconect.util.Utils;

import java.util.List;

public class SP_CommandHistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CommandsListResponse> mcommandList;

    public SP_CommandHistoryRecyclerAdapter(List<CommandsListResponse> commandList) {
        this.mcommandList = commandList;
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

        // Position 0 of an empty list lands here because getItemCount reports one row. It must not
        // reach get(position).
        if (mcommandList == null || mcommandList.size() == 0) {
            vh.setTxtNoData();
        } else {
            String converted_date = Utils.convertTimeStampIntoDate(mcommandList.get(position).getUTCMsgTimeStamp(), true);
            vh.setItemText(mcommandList.get(position).getStatus(), mcommandList.get(position).getCommandText(),
                    mcommandList.get(position).getUsername(), converted_date, "", "0", "0", "0");

        }
        // Runs after both branches, so the arrow is hidden on data rows and on the "no data" row
        // alike.
        vh.hideArrow();
    }

    @Override
    public int getItemCount() {
        // For example, null gives 1, 7 commands give 7, and 51 commands give 50.
        int retCount = (mcommandList == null || mcommandList.size() == 0) ? 1 : (mcommandList.size()>50 ? 50 : mcommandList.size());
        return retCount;

    }

}
