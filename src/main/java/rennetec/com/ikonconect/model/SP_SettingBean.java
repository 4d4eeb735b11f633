/*
 * A serializable holder for one settings entry: a visibility flag plus two int values named icon
 * and resourceId, which read false and 0 until set. No toString is defined.
 */
package rennetec.com.ikonconect.model;

import java.io.Serializable;

public class SP_SettingBean implements Serializable {

    private boolean visibility;
    private int icon;
    private int resourceId;

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }
}
