/*
 * Fetches the history of commands sent to a unit and lists them in a RecyclerView, newest first.
 * Each onResumeFragment call from the host shows a progress dialog and sends a COMMAND_HISTORY
 * request built from the stored token, the serial number of the hosting SP_QuickReportActivity and
 * a time window in the user's time zone. The success callback passes the response, while the
 * fragment is still attached, to handleCommandHistoryResponse. That method checks the status,
 * sorts the commands by message timestamp and binds a fresh adapter. Failures show a dialog, a
 * server error message or a generic toast.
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
import rennetec.com.ikonconect.adapter.SP_CommandHistoryRecyclerAdapter;
import rennetec.com.ikonconect.builder.QueryBuilder;
import rennetec.com.ikonconect.builder.SPDataRequestBuilder;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.custom.SP_DividerDecoration;
import rennetec.com.ikonconect.interfaces.ResponseCallbacks;
import rennetec.com.ikonconect.interfaces.SP_OwnLifecycle;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.CommandsListResponse;
import rennetec.com.ikonconect.model.SP_CommandHistoryResponse;
import rennetec.com.ikonconect.network.RequestType;
import rennetec.com.ikonconect.util.Utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SP_CommandHistory extends Fragment implements SP_OwnLifecycle {



    private final String tag=SP_CommandHistory.class.getSimpleName();
    /**
     * Rebuilt on every successful response; null before the first one.
     */
    SP_CommandHistoryRecyclerAdapter commandHistoryRecyclerAdapter=null;
    RecyclerView recyclerView;
    /**
     * Holds the command list last passed to the adapter, sorted newest first, or null when the
     * response had none.
     */
    List<CommandsListResponse> unitCommandsList;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("Command History","onCreateView");
        // The inflated root is the RecyclerView itself, so it is kept in the field for
        // setupRecyclerView and returned as the fragment's whole view.
        recyclerView = (RecyclerView) inflater.inflate(
                R.layout.fragment_quickreport_recycle, container, false);
        recyclerView.addItemDecoration(new SP_DividerDecoration(getResources()));

        return recyclerView;
    }

    @Override
    public void onResumeFragment() {
        // No list is cached between calls; every resume fetches again from the server.
        doCommandHistory();
    }

    @Override
    public void onPauseFragment() {

    }

    private void doCommandHistory()
    {
        // Dismissed in both callbacks ahead of the isAdded check, so the dialog never stays up
        // after a reply.
        Utils.showProgressDialog(getActivity());
        // The cast assumes the host activity is SP_QuickReportActivity with mUnitResponse loaded;
        // the window runs from olderDateTime to currentDateTime with spaces stripped, paged by
        // GlobalConstant.pageIndex and pageCount.
        SPDataRequestBuilder.build(getActivity(), RequestType.COMMAND_HISTORY, new ResponseCallbacks<SP_CommandHistoryResponse>() {
            @Override
            public void onSuccess(SP_CommandHistoryResponse commandHistoryResponse) {
                Utils.dismissProgressDialog();
                // A reply that lands after detachment is dropped, because the handler needs the
                // activity for its toasts.
                if (!isAdded())
                    return;
                Logger.e(tag,"Command History Response: " +commandHistoryResponse.toString());
                handleCommandHistoryResponse(commandHistoryResponse);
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
                QueryBuilder.newInstance(getActivity()).commandHistory
                        (Utils.getValueFromSharedPreferences(getActivity(), GlobalConstant.tokenKey),
                                ((SP_QuickReportActivity)getActivity()).mUnitResponse.getSerialNumber(),Utils.olderDateTime(GlobalConstant.userTimeZone).replace(" ",""),
                                Utils.currentDateTime(GlobalConstant.userTimeZone).replace(" ",""),
                                GlobalConstant.pageIndex,
                                GlobalConstant.pageCount)
        ).create();
    }

    private void handleCommandHistoryResponse(SP_CommandHistoryResponse commandHistoryResponse) {

        Logger.e("command history response ",commandHistoryResponse.toString());
        try
        {
            // Success needs errorCode 0 and a transaction id of at least 0; any other combination
            // shows getErrorMessage in a toast and leaves the current list on screen.
            if(commandHistoryResponse.getErrorCode() ==0 && commandHistoryResponse.getTransactionId() >= 0)
            {
                List<CommandsListResponse> commandsList = commandHistoryResponse.getCommandsList();

                if(commandsList != null)
                {
                    // newest commands first, by the epoch value before the offset sign in the "(...-...)" or "(...+...)" timestamp
                    Collections.sort(commandsList, new Comparator<CommandsListResponse>() {
                        @Override
                        public int compare(CommandsListResponse o1, CommandsListResponse o2) {
                            // Takes the digits between "(" and the first "-" or "+", so
                            // "(1600000000000+0100)" gives 1600000000000; a malformed timestamp
                            // makes sort throw, and the catch below shows the not_able toast
                            // instead of a list.
                            long time1 = Long.valueOf(o1.getMsgTimeStamp().toString().split("\\(")[1].split("[-+]")[0]);
                            long time2 = Long.valueOf(o2.getMsgTimeStamp().toString().split("\\(")[1].split("[-+]")[0]);
                            // Returning 1 when o2 is later sorts descending: for time1 = 50 and
                            // time2 = 80, o2 goes first; ties return 0 and keep their original
                            // order.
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

                unitCommandsList=commandsList;
                // A null commands list is not sorted but still goes to the adapter.
                setupRecyclerView(recyclerView,commandsList);
            }
            else{
                Toast.makeText(getActivity().getApplicationContext(),commandHistoryResponse.getErrorMessage(),Toast.LENGTH_LONG).show();
            }
        }
        catch(Exception ex)
        {
            Logger.e(tag,ex.getMessage());
            Toast.makeText(getActivity().getApplicationContext(),getString(R.string.not_able), Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs right after onCreateView, before layout, so the logged height is read before the
        // view has been measured.
        Log.e("Recycler View height ",""+recyclerView.getHeight());
    }

    private void setupRecyclerView(RecyclerView recyclerView,List<CommandsListResponse> commandsList) {

            Log.e("Command History","setupRecyclerview");
            // Layout manager and adapter are both recreated on each response, so the new list
            // fully replaces the old one.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            commandHistoryRecyclerAdapter = new SP_CommandHistoryRecyclerAdapter( commandsList);
            commandHistoryRecyclerAdapter.notifyDataSetChanged();
            recyclerView.setAdapter(commandHistoryRecyclerAdapter);
    }
}
