/*
 * Turns a list of SP_SettingBean into grid cells, each with a label from a string resource and an
 * icon. getCount follows the list size, but getItem returns null and getItemId returns 0 for every
 * position, so callers must read beans from their own list. getView reuses convertView when it is
 * given and inflates grid_view otherwise.
 */
package rennetec.com.ikonconect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.model.SP_SettingBean;

import java.util.List;

public class CustomGrid extends BaseAdapter {
    private Context mContext;
    private List<SP_SettingBean> mSettingBeanList=null;

    public CustomGrid(Context context,  List<SP_SettingBean> settingList) {
        mContext = context;
        mSettingBeanList = settingList;
    }

    @Override
    public int getCount() {
        return mSettingBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled cell is reused as it is, so any field that getView does not set keeps its
        // previous content.
        if (convertView == null) {
            grid = inflater.inflate(R.layout.grid_view, null);
        } else {
            grid = convertView;
        }
        TextView description = (TextView) grid.findViewById(R.id.tvIconName);
        ImageView imageview = (ImageView) grid.findViewById(R.id.imageSetting );
        SP_SettingBean sp_settingBean = mSettingBeanList.get(position);
        // Only visible beans set text and image. A hidden bean leaves whatever a recycled cell
        // last showed, or the layout defaults on a freshly inflated one.
        if(sp_settingBean.isVisibility()){
            description.setText(mContext.getString(sp_settingBean.getResourceId()));
            imageview.setImageResource(sp_settingBean.getIcon());
        }
        return grid;
    }

}
