/*
 * Wraps the single edit_userResult object of an edit-user reply; the getter returns the stored
 * reference, which is null until the setter or a parser assigns it.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SP_EditUserResponse implements ServiceBaseResponse {
    private EditUserResponse edit_userResult;

    public EditUserResponse getEdit_userResult() {
        return edit_userResult;
    }

    public void setEdit_userResult(EditUserResponse edit_userResult) {
        this.edit_userResult = edit_userResult;
    }

    @Override
    public String toString() {
        return "SP_EditUserResponse{" +
                "edit_userResult=" + edit_userResult +
                '}';
    }
}
