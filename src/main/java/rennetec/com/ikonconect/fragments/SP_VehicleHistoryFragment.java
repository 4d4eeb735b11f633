/*
 * Fetches a unit's location history and shows it in a RecyclerView with dividers, in the order the
 * server returns it. A LOCATION_HISTORY request goes out when the view is created and again on
 * each onResumeFragment call. Each request shows a progress dialog and uses the stored token, the
 * serial number of the hosting SP_QuickReportActivity and a time window in the user's time zone.
 * The callback, if the fragment is still attached, passes the response to
 * handleLocationHistoryResponse, which checks the status and binds a new adapter. Errors end in a
 * dialog or a toast.
 */
package rennetec.com.ikonconect.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.activities.SP_QuickReportActivity;
import rennetec.com.ikonconect.adapter.SP_VechileHistoryRecyclerAdapter;
import rennetec.com.ikonconect.builder.QueryBuilder;
import rennetec.com.ikonconect.builder.SPDataRequestBuilder;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.custom.SP_DividerDecoration;
import rennetec.com.ikonconect.interfaces.ResponseCallbacks;
import rennetec.com.ikonconect.interfaces.SP_OwnLifecycle;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.LocationListResponse;
import rennetec.com.ikonconect.model.SP_LocationHistoryResponse;
import rennetec.com.ikonconect.network.RequestType;
import rennetec.com.ikonconect.util.Utils;

import java.util.List;

public class SP_VehicleHistoryFragment extends Fragment implements SP_OwnLifecycle {

    RecyclerView recyclerView;
    /**
     * Replaced with a new adapter after each successful response; null until then.
     */
    SP_VechileHistoryRecyclerAdapter recyclerAdapter=null;
    private final String tag=SP_VehicleHistoryFragment.class.getSimpleName();
    /**
     * The location list last handed to the adapter, in server order, possibly null.
     */
    private List<LocationListResponse> locationList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(
                R.layout.fragment_quickreport_recycle, container, false);
        recyclerView.addItemDecoration(new SP_DividerDecoration(getResources()));
        // Fetching here as well as in onResumeFragment means building the view and each resume
        // call each start their own request and progress dialog.
        doLocationHistory();
        return recyclerView;
    }

    @Override
    public void onResumeFragment() {
        Log.e("vehicle history ","onResumeFragment");
        doLocationHistory();

    }

    @Override
    public void onPauseFragment() {

    }

    private void doLocationHistory()
    {
        // Both callbacks close this dialog before checking isAdded, so it is dismissed even for
        // replies that are then ignored.
        Utils.showProgressDialog(getActivity());
        // The query's cast needs SP_QuickReportActivity as host with mUnitResponse set; the dates
        // come from olderDateTime and currentDateTime with spaces removed, and paging uses
        // GlobalConstant.pageIndex and pageCount.
        SPDataRequestBuilder.build(getActivity(), RequestType.LOCATION_HISTORY, new ResponseCallbacks<SP_LocationHistoryResponse>() {
            @Override
            public void onSuccess(SP_LocationHistoryResponse locationHistoryResponse) {
                Utils.dismissProgressDialog();
                // After detachment getActivity is null, so a late reply is dropped rather than
                // handled.
                if (!isAdded())
                    return;
                Logger.e(tag,"Command History Response: " +locationHistoryResponse.toString());
                handleLocationHistoryResponse(locationHistoryResponse);
            }

            @Override
            public void onFailed(String msg) {
                Utils.dismissProgressDialog();
                if (!isAdded())
                    return;
                Utils.showDialogWithOkButton(getActivity(), msg);
                Logger.e(tag,msg);
            }
        }).withQuery(
                QueryBuilder.newInstance(getActivity()).locationHistory
                        (Utils.getValueFromSharedPreferences(getActivity(), GlobalConstant.tokenKey),
                                ((SP_QuickReportActivity)getActivity()).mUnitResponse.getSerialNumber(),
                                Utils.olderDateTime(GlobalConstant.userTimeZone).replace(" ",""),
                                Utils.currentDateTime(GlobalConstant.userTimeZone).replace(" ",""),
                                GlobalConstant.pageIndex,
                                 GlobalConstant.pageCount
                                )
        ).create();
    }

    private void handleLocationHistoryResponse(SP_LocationHistoryResponse locationHistoryResponse) {

        Logger.e("location history response ",locationHistoryResponse.toString());
        try
        {
            // Only errorCode 0 with a non-negative transaction id is treated as success; otherwise
            // the server's message is shown as a toast.
            if(locationHistoryResponse.getErrorCode() ==0 && locationHistoryResponse.getTransactionId() >= 0)
            {
                // Unlike the alert and command lists in the other two fragments, locations are not
                // sorted here.
                locationList=locationHistoryResponse.getLocationList();
                setupRecyclerView(recyclerView,locationList);
            }
            else{
                Toast.makeText(getActivity().getApplicationContext(),locationHistoryResponse.getErrorMessage(),Toast.LENGTH_LONG).show();
            }
        }
        catch(Exception ex)
        {
            // Any exception while handling the response, including from building the adapter, is
            // logged and shown as the not_able toast.
            Logger.e(tag,ex.getMessage());
            Toast.makeText(getActivity().getApplicationContext(),getString(R.string.not_able), Toast.LENGTH_LONG).show();
        }

    }

    private void setupRecyclerView(RecyclerView recyclerView,List<LocationListResponse> locationList) {
            Log.e("vehicle history ","setupRecyclerView");
            // A new layout manager and adapter on each response replace the previous list
            // completely.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerAdapter = new SP_VechileHistoryRecyclerAdapter( locationList);
            recyclerAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(recyclerAdapter);
    }


}
