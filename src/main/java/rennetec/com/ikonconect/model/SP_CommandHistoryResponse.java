/*
 * Holds the result of a command-history call: an error code and message, a transaction id, a list
 * of command entries and a total count. Each field has a plain getter and setter, and toString
 * prints all five for logging.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

import java.util.List;

public class SP_CommandHistoryResponse implements ServiceBaseResponse {
    private int ErrorCode;
    private String ErrorMessage;
    private int TransactionId;
    /**
     * Starts as null, not empty, so a caller reading getCommandsList before any assignment must
     * check for null.
     */
    private List<CommandsListResponse> CommandsList= null;
    /**
     * The total is kept as text, not a number, so a caller needing arithmetic must parse it.
     */
    private String TotalCommands;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public int getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(int transactionId) {
        TransactionId = transactionId;
    }

    public List<CommandsListResponse> getCommandsList() {
        return CommandsList;
    }

    public void setCommandsList(List<CommandsListResponse> commandsList) {
        CommandsList = commandsList;
    }

    public String getTotalCommands() {
        return TotalCommands;
    }

    public void setTotalCommands(String totalCommands) {
        TotalCommands = totalCommands;
    }

    @Override
    public String toString() {
        return "SP_CommandHistoryResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId=" + TransactionId +
                ", CommandsList=" + CommandsList +
                ", TotalCommands='" + TotalCommands + '\'' +
                '}';
    }
}
