/*
 * Builds navigation drawer rows from two parallel lists, labels and drawable ids, matched by
 * position. The superclass is given only the layout, so ArrayAdapter's own item list stays empty.
 * getCount is overridden to follow drawerItemList, and ArrayAdapter's getItem is not a way to read
 * these labels. Row views are recycled with their lookups cached in a DrawerItemHolder tag.
 */
package rennetec.com.ikonconect.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import rennetec.com.ikonconect.R;

import java.util.List;

public class SP_CustomDrawerAdapter extends ArrayAdapter<String> {

    Context context;
    List<String> drawerItemList;
    int layoutResID;
    List<Integer> array_image;

    public SP_CustomDrawerAdapter(Context context, int layoutResourceID, List<String> listItems, List<Integer> array_image) {
        super(context, layoutResourceID);
        this.context = context;
        this.drawerItemList = listItems;
        this.layoutResID = layoutResourceID;
        this.array_image = array_image;
    }

    @Override
    public int getCount() {
        return drawerItemList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater;
        DrawerItemHolder drawerHolder;
        View view = convertView;
        if (convertView == null) {
            // The context passed in must be an Activity; any other Context makes this cast throw
            // the first time a row is inflated.
            inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new DrawerItemHolder();
            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.ItemName = (TextView) view.findViewById(R.id.drawer_itemName);
            drawerHolder.mDrawerIcon = (ImageView) view.findViewById(R.id.img_drawericon);
            drawerHolder.itemLayout = (LinearLayout) view.findViewById(R.id.itemLayout);
            view.setTag(drawerHolder);
        } else {
            drawerHolder = (DrawerItemHolder) convertView.getTag();
        }
        String dItem = drawerItemList.get(position);
        drawerHolder.ItemName.setText(dItem);
        // array_image needs at least as many entries as drawerItemList. With 5 labels and 4 icons,
        // position 4 throws IndexOutOfBoundsException.
        drawerHolder.mDrawerIcon.setImageResource(array_image.get(position));

        return view;
    }

    private static class DrawerItemHolder {
        TextView ItemName;
        ImageView mDrawerIcon;
        LinearLayout itemLayout;
    }
}
