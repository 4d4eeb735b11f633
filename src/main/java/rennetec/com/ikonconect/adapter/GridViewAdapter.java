/*
 * Binds UnitsList entries to grid_item cells showing name, location, a background image and a SIM
 * status mark. The view lookups for each cell are cached in a ViewHolder kept in the view's tag.
 * The image URL is GlobalConstant.IMAGE_URL followed by the avatar path. It is fetched through
 * SP_HomeImageDownloader only when the path mentions .jpg, .jpeg or .png; otherwise the no_image
 * drawable is shown.
 */
package rennetec.com.ikonconect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import rennetec.com.ikonconect.R;
import rennetec.com.ikonconect.constant.GlobalConstant;
import rennetec.com.ikonconect.custom.SP_HomeImageDownloader;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.UnitsList;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {
    private Context context;
    private static final String tag = "GridViewAdapter";
    private List<UnitsList> unitResponseArray;
    /**
     * Shared across getView calls and overwritten on each one, so it refers to the cell being
     * bound only for the duration of that call.
     */
    private ViewHolder viewHolder = null;
    /**
     * Never reassigned in this class, so the downloader always receives 0 as its last argument.
     */
    private int sizeOfArray = 0;


    public GridViewAdapter(Context context, List<UnitsList> unitsList) {
        this.context = context;
        unitResponseArray = unitsList;

    }

    @Override
    public int getCount() {
        return unitResponseArray.size();
    }

    @Override
    public Object getItem(int position) {
        return unitResponseArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so ids are stable only while the list order is
        // unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item, parent, false);
            // A new holder is filled once and stored with setTag, so recycled cells skip the
            // findViewById lookups.
            viewHolder = new ViewHolder();

            viewHolder.textView_Name = (TextView) convertView.findViewById(R.id.textView_Name);
            viewHolder.textView_location = (TextView) convertView.findViewById(R.id.textView_location);
            viewHolder.imgActivate = (ImageView) convertView.findViewById(R.id.imgActivate);
            viewHolder.imageBackground = (ImageView) convertView.findViewById(R.id.imageBackground);
            viewHolder.progressBarGrid = (ProgressBar) convertView.findViewById(R.id.progressBar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        UnitsList response = unitResponseArray.get(position);
        // Any exception from building the URL or from starting the download is logged, and binding
        // continues. For example, a null avatar makes isEmpty throw, the image step is skipped,
        // and name, location and status are still set.
        try {
            String completeUrl = GlobalConstant.IMAGE_URL + response.getAvatar();
            Logger.e("Device Name ", response.getName());
            Logger.e("completeUrl ", completeUrl);

            if (!response.getAvatar().isEmpty()) {
                // The checks are substring matches anywhere in the path. "car.png" and
                // "car.PNG.png" both download, while "car.gif" or "car.PNG" fall back to no_image.
                if ((response.getAvatar().contains(".jpg") || response.getAvatar().contains(".jpeg") || response.getAvatar().contains(".png"))) {
                    SP_HomeImageDownloader.DownloadImagefromServer(context,
                            viewHolder.imageBackground, viewHolder.progressBarGrid, completeUrl, 1, sizeOfArray);
                } else {
                    viewHolder.imageBackground.setImageResource(R.drawable.no_image);
                }

            } else {
                viewHolder.imageBackground.setImageResource(R.drawable.no_image);
            }

        } catch (Exception exception) {
            Logger.e(tag, exception.getMessage());
        }
        viewHolder.textView_Name.setText(response.getName());
        viewHolder.textView_location.setText(response.getLocation());
        // The status is compared case-insensitively with the sim_deactivated string. Only a match
        // shows the cross; every other status value shows the tick.
        if (response.getSIMStatus().equalsIgnoreCase(context.getString(R.string.sim_deactivated))) {
            viewHolder.imgActivate.setBackgroundResource(R.drawable.cross);
        } else {
            viewHolder.imgActivate.setBackgroundResource(R.drawable.tick);
        }

        return convertView;
    }


    private static class ViewHolder {
        public TextView textView_Name;
        public TextView textView_location;
        public ImageView imgActivate;
        public ImageView imageBackground;
        public LinearLayout mGridLinearLayout;
        public ProgressBar progressBarGrid;
    }
}
