/*
 * Feeds a list of contact beans to a ListView, showing each bean's contact name and phone number
 * in a row inflated from contact_list_items. Rows are recycled: a new row gets a ViewHolder stored
 * as its tag, and a reused row gets its holder back from that tag. The view lookups by id
 * therefore run once per row view rather than on every scroll.
 */
package com.miraren.emergencycontacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.miraren.emergencycontacts.ContactListActivity;
import com.miraren.emergencycontacts.R;
import com.miraren.emergencycontacts.Util.HelpLineNameBean;

import java.util.ArrayList;

public class ContactListAdapter extends BaseAdapter {
	ArrayList<HelpLineNameBean> ContactsBeanArr;
    /**
     * Static, so one inflater is shared by all instances, and each constructor replaces it with
     * the one from the newest activity.
     */
    private static LayoutInflater inflater = null;
    Context con;
    ArrayList<String> _hPhnoArr;
	public ContactListAdapter(ContactListActivity mActivity,
			ArrayList<HelpLineNameBean> contactsBeanData) {
		inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ContactsBeanArr = contactsBeanData;
		con = mActivity;
	}

	@Override
	public int getCount() {
		return ContactsBeanArr.size();
	}

	@Override
	public Object getItem(int position) {
		return ContactsBeanArr.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	 public View getView(final int position, View convertView, ViewGroup parent) {
	        View vi=convertView;
	        ViewHolder holder;
	        if(convertView==null){
	            // Inflated with a null parent, so layout attributes on the row's root element are
	            // not applied from the XML.
	            vi = inflater.inflate(R.layout.contact_list_items, null);
	            holder=new ViewHolder();
	            holder.nametxt = (TextView) vi.findViewById(R.id.nametxt); 
            	holder.phnotxt =(TextView) vi.findViewById(R.id.phnotxt);
	            vi.setTag(holder);
	        }
	        else{
	            holder=(ViewHolder)vi.getTag();
	        }
	        // Leaves the row's old text in place when the list is empty.
	        if(ContactsBeanArr.size()>0) {
	        	holder.nametxt.setText(ContactsBeanArr.get(position).getName());
				holder.phnotxt.setText(ContactsBeanArr.get(position).getPhno());
			
	        }
	    return vi;
	    }
}
