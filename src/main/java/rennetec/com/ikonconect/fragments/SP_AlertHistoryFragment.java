/*
 * Fetches a unit's alert history from the server and shows it in a RecyclerView with divider
 * lines, newest first. The host calls onResumeFragment, which shows a progress dialog and sends an
 * ALERT_HISTORY request for the serial number held by the hosting SP_QuickReportActivity. The
 * callback hides the dialog and, if the fragment is still attached, hands the response to
 * handleAlertHistoryResponse. That method checks the status, sorts the alerts by event start time
 * and installs a fresh adapter. Server, transport and parsing errors each end in a dialog or a
 * toast.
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
import rennetec.com.ikonconect.adapter.SP_AlertHistoryRecyclerAdapter;
import rennetec.com.ikonconect.builder.QueryBuilder;
import rennetec.com.ikonconect.builder.SPDataRequestBuilder;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.custom.SP_DividerDecoration;
import rennetec.com.ikonconect.interfaces.ResponseCallbacks;
import rennetec.com.ikonconect.interfaces.SP_OwnLifecycle;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.AlertsResponse;
import rennetec.com.ikonconect.model.SP_AlertHistoryResponse;
import rennetec.com.ikonconect.network.RequestType;
import rennetec.com.ikonconect.util.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SP_AlertHistoryFragment extends Fragment implements SP_OwnLifecycle {

    RecyclerView recyclerView;
    /**
     * Replaced by a new adapter on every successful response; null until the first one arrives.
     */
    SP_AlertHistoryRecyclerAdapter recyclerAdapter=null;
    private final String tag=SP_AlertHistoryFragment.class.getSimpleName();
    /**
     * Holds the list most recently given to the adapter, already sorted newest first, or null if
     * the response carried no alerts.
     */
    private List<AlertsResponse> unitAlertsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is itself the RecyclerView, so the cast holds and the same view is the
        // fragment's view; attachToRoot is false because the fragment manager adds it to the
        // container.
        recyclerView = (RecyclerView) inflater.inflate(
                R.layout.fragment_quickreport_recycle, container, false);
        recyclerView.addItemDecoration(new SP_DividerDecoration(getResources()));
        return recyclerView;
    }

    @Override
    public void onResumeFragment() {
        // Each call sends a new request, so coming back to this page always reloads the list.
        doAlertHistory();

    }

    @Override
    public void onPauseFragment() {

    }

    private void doAlertHistory()
    {
        // Both callbacks dismiss the dialog before their isAdded check, so it closes even when the
        // fragment has already left its activity.
        Utils.showProgressDialog(getActivity());
        // The query sends the stored token and asks for page GlobalConstant.pageIndex of size
        // pageCount between olderDateTime and currentDateTime in the user's time zone, with spaces
        // removed from both; the cast requires the host to be SP_QuickReportActivity with
        // mUnitResponse set.
        SPDataRequestBuilder.build(getActivity(), RequestType.ALERT_HISTORY, new ResponseCallbacks<SP_AlertHistoryResponse>() {
            @Override
            public void onSuccess(SP_AlertHistoryResponse alertHistoryResponse) {
                Utils.dismissProgressDialog();
                // The reply can arrive after the fragment is detached, when getActivity would be
                // null and the handler below could not show anything.
                if (!isAdded())
                    return;
                Logger.e(tag,"Alert History Response: " +alertHistoryResponse.toString());
                handleAlertHistoryResponse(alertHistoryResponse);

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
                QueryBuilder.newInstance(getActivity()).alertHistory
                        (Utils.getValueFromSharedPreferences(getActivity(), GlobalConstant.tokenKey),
                                ((SP_QuickReportActivity)getActivity()).mUnitResponse.getSerialNumber(),
                                Utils.olderDateTime(GlobalConstant.userTimeZone).replace(" ",""),
                                Utils.currentDateTime(GlobalConstant.userTimeZone).replace(" ",""),
                                GlobalConstant.pageIndex,
                                GlobalConstant.pageCount
                        )
        ).create();

    }

    private void handleAlertHistoryResponse(SP_AlertHistoryResponse alertHistoryResponse) {

        Logger.e("alert history response ",alertHistoryResponse.toString());
        try
        {
            // Only an error code of zero together with a non-negative transaction id counts as
            // success; anything else shows the server's error message as a long toast.
            if(alertHistoryResponse.getErrorCode() ==0 && alertHistoryResponse.getTransactionId() >= 0)
            {
                List<AlertsResponse> alertsList = alertHistoryResponse.getAlerts();
                if(alertsList != null)
                {
                    // newest alerts first, by the epoch value before the offset sign in the "(...-...)" or "(...+...)" timestamp
                    Collections.sort(alertsList, new Comparator<AlertsResponse>() {
                        @Override
                        public int compare(AlertsResponse o1, AlertsResponse o2) {
                            // Example: for "(1700000000000-0500)" the split on "(" leaves
                            // "1700000000000-0500)" and the split on the sign leaves
                            // 1700000000000; a timestamp with no "(" or no sign throws, and the
                            // catch below turns that into the not_able toast.
                            long time1 = Long.valueOf(o1.getEventStartTime().toString().split("\\(")[1].split("[-+]")[0]);
                            long time2 = Long.valueOf(o2.getEventStartTime().toString().split("\\(")[1].split("[-+]")[0]);
                            // With time1 = 100 and time2 = 200 this returns 1, putting o2 first,
                            // so larger epochs come earlier; equal values return 0 and
                            // Collections.sort keeps their received order.
                            if(time2 > time1)
                                return 1;
                            else
                            if(time1 > time2)
                                return -1;
                            else
                                return 0;
                        }
                    });

                }
                unitAlertsList=alertsList;
                // A null list skips the sort and reaches the adapter as it is.
                setupRecyclerView(recyclerView,alertsList);
            }
            else{
                Toast.makeText(getActivity().getApplicationContext(),alertHistoryResponse.getErrorMessage(),Toast.LENGTH_LONG).show();
            }
        }
        catch(Exception ex)
        {
            Logger.e(tag,ex.getMessage());
            Toast.makeText(getActivity().getApplicationContext(),getString(R.string.not_able), Toast.LENGTH_LONG).show();
        }

    }

    private void setupRecyclerView(RecyclerView recyclerView,List<AlertsResponse> alertsList) {
            Log.e("vehicle history ","setupRecyclerView");
            // A new layout manager and adapter are set on each response, replacing whatever list
            // was shown before.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerAdapter = new SP_AlertHistoryRecyclerAdapter(alertsList);
            recyclerAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(recyclerAdapter);
    }


}
