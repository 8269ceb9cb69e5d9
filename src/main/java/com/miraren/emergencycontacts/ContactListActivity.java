/*
 * Shows the contacts stored for one category, named by the "topicname" extra, and lets the user
 * act on a tapped contact. onCreate reads the matching rows from the local database into beans
 * that back the list. A tap stores the contact's name and number in fields and opens an action
 * dialog. From there the user can place a call, post a report form to a server on a background
 * thread, save a bookmark unless that number is already bookmarked, or share the name and number
 * through the SocialAuth share button. Every dialog action reads the fields set by the tap, so
 * each one depends on a list item having been selected first.
 */
package com.miraren.emergencycontacts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.miraren.emergencycontacts.Util.Constant;
import com.miraren.emergencycontacts.Util.HelpLineNameBean;
import com.miraren.emergencycontacts.Util.Util;
import com.miraren.emergencycontacts.adapter.ContactListAdapter;
import com.miraren.emergencycontacts.adapter.DialogAdapter;
import com.miraren.emergencycontacts.db.MyDataBase;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.brickred.socialauth.android.DialogListener;
import org.brickred.socialauth.android.SocialAuthAdapter;
import org.brickred.socialauth.android.SocialAuthAdapter.Provider;
import org.brickred.socialauth.android.SocialAuthError;
import org.brickred.socialauth.android.SocialAuthListener;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactListActivity extends Activity
{
	JSONParser jsonParser = new JSONParser();
	/**
	 * Set in onCreate and used as the Context for dialogs, toasts, the database helper and the
	 * adapters.
	 */
	ContactListActivity mActivity = null;

	/**
	 * A new instance is built on each CreateDialog call, so ResponseListener always posts through
	 * the adapter of the latest dialog.
	 */
	SocialAuthAdapter Authadapter;
	private Button shareBtn = null; 

	ListView actionList,subList;
	Cursor c;
	SQLiteDatabase db;

	/**
	 * Helper for the database Constant.DB_NAME at version 1. createBookmarkDatabase replaces it
	 * with a fresh instance before checking for duplicates.
	 */
	private MyDataBase cdb=null;
	String helplineName,helplinePhno;
	ImageView HeaderImg;
	TextView HeaderTxt;
	/**
	 * Name and PhNum hold the tapped contact, and ItemNAme holds the category. The call, bookmark
	 * and share actions all read them.
	 */
	String Name,PhNum,ItemNAme;
	int i,selectedPosition;
	/**
	 * Filled from the contacts row that matches Name and PhNum, then written unchanged into the
	 * bookmark table.
	 */
	String BookName,BookType,BookNum;
	Dialog d;
	RelativeLayout rlayout;
	/**
	 * Result of the report form's validation, reset to false at the start of each check.
	 */
	boolean value=false;

	//Boolean to check if the record available in DB or not
	private boolean addflag = false;

	public static boolean contactflag = false;

	/**
	 * String.matches tests the whole string, so only exactly ten ASCII digits pass: "9876543210"
	 * passes, while "98765 43210" and "+919876543210" fail.
	 */
	String typeName,numReg="^[0-9]{10}$";
	/**
	 * Despite its name, holds the phone numbers read from the bookmark table. It is cleared on
	 * each duplicate check.
	 */
	ArrayList<String> bmnamearr= new ArrayList<String>();

	DialogAdapter dialogadapter;
	ContactListAdapter adapter;
	HelpLineNameBean ContactBean;

	/**
	 * Backs the list adapter. Its indexes match list positions, so onItemClick can look a contact
	 * up by position.
	 */
	ArrayList<HelpLineNameBean> contactsBeanData = new ArrayList<HelpLineNameBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.contact_list);
		initComponents();
		mActivity = this;
		cdb=new MyDataBase(mActivity,Constant.DB_NAME,null,1);
		db=cdb.openDatabase();
		// db is reassigned here, so the category query runs on the handle returned by
		// getReadableDatabase.
		db=cdb.getReadableDatabase();           
		
		// retrieve item name from intent extras and set as header text
		ItemNAme = getIntent().getExtras().getString("topicname");
		Log.i("ITEM NAME ISSSSSSSSSSSSS", ItemNAme);
		// ItemNAme is also the category filter for the query below and the title of the action
		// dialog.
		HeaderTxt.setText(ItemNAme);
		 
		// query to retrieve contacts by category
		String where=Constant.DB_COL_TYPE+" = ?";
		// The category is bound as a selection argument, so a name containing quotes needs no
		// escaping.
		String[] whereArg = new String[]{ItemNAme};
		System.out.println("DB TABLE NAME IS"+where);
		// Constant.column has to include DB_COL_NAME and DB_COL_PHNO. The loop below looks both up
		// by name through getColumnIndex.
		c=db.query(Constant.DB_TABLE_NAME, Constant.column, where, whereArg, null, null, null);
		int i = c.getCount();
		System.out.println("cursor count is"+i);
		// With zero rows a toast is shown and the list stays empty.
		if(i>0){
			c.moveToFirst();
			do{
				ContactBean = new HelpLineNameBean();

				String hName=c.getString(c.getColumnIndex(Constant.DB_COL_NAME));
				// Concatenating with "" turns a null column into the text "null", so the bean
				// never holds a null name. The number is treated the same way.
				ContactBean.setName(""+hName);

				String hPhno=c.getString(c.getColumnIndex(Constant.DB_COL_PHNO));
				ContactBean.setPhno(""+hPhno);
				
				contactsBeanData.add(ContactBean);
			}while(c.moveToNext());
		}else{
			Toast.makeText(mActivity, R.string.No_network_Avialable, Toast.LENGTH_LONG).show();
		}    
		// The rows have all been copied into beans by this point, so the cursor and database can
		// close before the adapter is built.
		c.close();
		db.close();

		//set adapter with data from beans (data from db is copied into contactsBeanData)
		adapter = new ContactListAdapter(mActivity, contactsBeanData); 
		subList.setAdapter(adapter);

		// set item click listener on subList ( a list of contacts in a perticular category)
		subList.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) 
			{
				// The selection is kept in the fields Name, PhNum and selectedPosition. The dialog
				// actions, bookmarking and sharing read these fields, so they must be set before
				// CreateDialog runs.
				Name = contactsBeanData.get(position).getName();  
				selectedPosition = position;
				PhNum = contactsBeanData.get(position).getPhno();
				
				System.out.println("name nd num"+ Name + PhNum);
				CreateDialog(); 					
			}
		});

		// set click listener on the image HeaderImg at the top of list view and go into activity ShowBookmarkActivity on click 
		HeaderImg.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// Opens the saved bookmarks screen. The header image is its only entry point here.
				Intent bookmarkIntent = new Intent(mActivity,ShowBookmarkActivity.class);
				startActivity(bookmarkIntent);				
			}
		});
	}

	
	/**                                                                                                                     
	 * @Description: while pressing on particular item , the dialog will display with call, report, bookmark, share options.
	 */                                                                                      

	// creates a dialog with options call, report, bookmark, share, cancel when a item from subList is clicked
	@SuppressLint("NewApi")
	protected void CreateDialog()
	{
		// Each tap builds a new dialog and replaces the d field, which the action listener later
		// dismisses.
		d = new Dialog(mActivity);
		d.setContentView(R.layout.dialog_list);
		d.setTitle(ItemNAme);	
		actionList = (ListView) d.findViewById(R.id.list_action);
		// set the items onto the list from string array
		final String actionItems[] = getResources().getStringArray(R.array.dialog_list_items);
		shareBtn = (Button) d.findViewById(R.id.share);
		shareBtn.setTextSize(18);
		// ResponseListener receives the provider the user picks from the share button, and
		// performs the post.
		Authadapter = new SocialAuthAdapter(new ResponseListener());

		// Each provider added here appears, with its icon, in the chooser that the share button
		// opens.
		Authadapter.addProvider(Provider.FACEBOOK, R.drawable.facebook);
		Authadapter.addProvider(Provider.TWITTER, R.drawable.twitter);
		Authadapter.addProvider(Provider.LINKEDIN, R.drawable.linkedin);
		Authadapter.addProvider(Provider.EMAIL, R.drawable.email);
		Authadapter.addProvider(Provider.MMS, R.drawable.mms);

		// 	Add callbacks
		Authadapter.addCallBack(Provider.TWITTER, 
				"http://socialauth.in/socialauthdemo/socialAuthSuccessAction.do");
		Authadapter.addCallBack(Provider.YAMMER, 
				"http://socialauth.in/socialauthdemo/socialAuthSuccessAction.do");

		// enable hooks the provider chooser onto shareBtn, so the share path runs through
		// ResponseListener rather than through the action list.
		Authadapter.enable(shareBtn);
		
		dialogadapter = new DialogAdapter(mActivity, actionItems);		
		actionList.setAdapter(dialogadapter);

		
		//set item click listener to the dialog_list
		actionList.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,long arg3) 
			{
				// ACTION_CALL dials at once instead of opening the dialer. For example, PhNum
				// "100" gives the data URI tel:100.
				if(position==0)
				{									
					Intent callIntent = new Intent(Intent.ACTION_CALL);
					callIntent.setData(Uri.parse("tel:"+PhNum));
					startActivity(callIntent);
					d.dismiss();
				}
				else if(position==1)
				{					
					// The report form is a separate Dialog, so it stays open after the action
					// dialog is dismissed.
					ReportDialog();		
					d.dismiss();
				}
				else if(position==2)
				{					
					createBookmarkDatabase();		
					d.dismiss();
				}
				else 
				{
					d.dismiss();
				}
			}	
		});		
		d.show();
	}
	/**
	 * Looks up the tapped contact by its name and number together, so another contact of the same
	 * name is not taken for it.
	 */
	protected void createBookmarkDatabase()
	{
		db=cdb.openDatabase();
		db=cdb.getReadableDatabase();           

		String AddrWhere=Constant.DB_COL_NAME+" = ? AND "+Constant.DB_COL_PHNO+" = ?";

		// Binds both values of the tapped contact. With several identical rows, the loop below
		// keeps the last row's values.
		Cursor cur=db.query(Constant.DB_TABLE_NAME, Constant.column, AddrWhere, new String[]{Name, PhNum}, null, null, null);
		System.out.println("bookmarkCOUNT IS"+cur.getCount());
		try{
			if(cur!=null)
			{
				cur.moveToFirst();
				do{
					BookType =cur.getString(cur.getColumnIndex(Constant.DB_COL_TYPE));
					
					BookName=cur.getString(cur.getColumnIndex(Constant.DB_COL_NAME));
					
					BookNum=cur.getString(cur.getColumnIndex(Constant.DB_COL_PHNO));
					System.out.println("values aaaaarrrrrrr");
				}while (cur.moveToNext());
			}
			cur.close();
			db.close();

		}catch(Exception e){}

		// The database is reopened through a new helper because the read above closed db.
		// isNumAvailble then reads from this instance.
		cdb=new MyDataBase(mActivity,Constant.DB_NAME,null,1);
		db=cdb.openDatabase();
		// The duplicate check compares numbers only. A number already bookmarked under another
		// category or name therefore counts as saved.
		addflag = isNumAvailble();
		if(addflag)
		{
			Toast.makeText(mActivity, R.string.bookmark_already_save, Toast.LENGTH_SHORT).show();
		}
		else
		{
			// Stores the category, name and number copied above as one new bookmark row.
			db=cdb.getWritableDatabase();
			ContentValues cv=new ContentValues();
			cv.put(Constant.DB_BOOKMARK_TYPE,BookType);
			cv.put(Constant.DB_BOOKMARK_NAME, BookName);
			cv.put(Constant.DB_BOOKMARK_PHNO,BookNum);

			db.insert(Constant.DB_BOOKMARK_TABLE_NAME, null, cv);
			Toast.makeText(mActivity, mActivity.getResources().getString(R.string.bookmarksaved), Toast.LENGTH_SHORT).show();		
		}
	}
	/**
	 * Returns true when a stored bookmark number equals BookNum as an exact string, so "0123" and
	 * "123" differ. The result lives in the addflag field. An empty table counts as not saved.
	 */
	private boolean isNumAvailble() {
		// Reset first so that a true left over from an earlier check is not returned when the
		// query throws.
		addflag=false;
		db=cdb.getReadableDatabase();
		try{
			if(db!=null)
			{
				// Reads every bookmark row with the Constant.col columns and keeps only the
				// numbers in bmnamearr.
				Cursor getvalues=db.query(Constant.DB_BOOKMARK_TABLE_NAME,Constant.col, null, null, null, null, null);
				if(getvalues!=null)
				{
					bmnamearr.clear();
					// An empty table skips the read, so the cursor and database are still closed.
					if(getvalues.moveToFirst()) do{
						String booknumber=getvalues.getString(getvalues.getColumnIndex(Constant.DB_BOOKMARK_PHNO));

						bmnamearr.add(booknumber);


					}while (getvalues.moveToNext());
					getvalues.close();
					db.close();	      

				}    
				// Stops at the first equal entry. For ["111","222"] and BookNum "222", index 0
				// sets false and index 1 sets true and breaks. If no entry matches, the last value
				// stays false.
				for(int count=0;count<bmnamearr.size();count++)
				{
					if(BookNum.equals(bmnamearr.get(count)))
					{				
						System.out.println("BQUESTIONISSSSSSSS"+BookNum+" matches "+bmnamearr.get(count));
						addflag=true;
						Log.v("Flag", ""+addflag);
						break;
					}
					else
					{
						addflag=false;
						Log.v("Flag in bdb !=null ", ""+addflag);			
					}	
				}
			}
			else
			{
				addflag = false;
			}

		}catch(Exception e){}
		return addflag;
	}
	/**
	 * Confirmation dialog titled with the contact name. Its Save button runs the listener's own
	 * copies of the bookmark steps, which match contacts by name alone, not by name and number.
	 */
	protected void bookmarkDialog() 
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
		alert.setTitle(Name);
		// With cancelling off, Back does not close the dialog, so only Save or Cancel ends it.
		alert.setCancelable(false);
		alert.setMessage(R.string.bookmarktitle);
		alert.setPositiveButton(mActivity.getResources().getString(R.string.save), new DialogInterface.OnClickListener()
		{

			@Override
			public void onClick(DialogInterface arg0, int arg1) 
			{
				createBookmarkDatabase();
			}

			// This method shadows the outer method of the same name, so onClick above runs this
			// name-only version.
			private void createBookmarkDatabase() 
			{
				db=cdb.openDatabase();
				db=cdb.getReadableDatabase();           

				String AddrWhere=Constant.DB_COL_NAME+" = ?";

				Cursor cur=db.query(Constant.DB_TABLE_NAME, Constant.column, AddrWhere, new String[]{Name}, null, null, null);
				System.out.println("bookmarkCOUNT IS"+cur.getCount());
				try{
					if(cur!=null)
					{
						cur.moveToFirst();
						do{
							BookType =cur.getString(cur.getColumnIndex(Constant.DB_COL_TYPE));
							
							BookName=cur.getString(cur.getColumnIndex(Constant.DB_COL_NAME));
							
							BookNum=cur.getString(cur.getColumnIndex(Constant.DB_COL_PHNO));
							System.out.println("values aaaaarrrrrrr");
						}while (cur.moveToNext());
					}
					cur.close();
					db.close();

				}catch(Exception e){}

				cdb=new MyDataBase(mActivity,Constant.DB_NAME,null,1);
				db=cdb.openDatabase();
				addflag = isNumAvailble();
				if(addflag)
				{
					Toast.makeText(mActivity, R.string.bookmark_already_save, Toast.LENGTH_SHORT).show();
				}
				else
				{
					db=cdb.getWritableDatabase();
					ContentValues cv=new ContentValues();
					cv.put(Constant.DB_BOOKMARK_TYPE,BookType);
					cv.put(Constant.DB_BOOKMARK_NAME, BookName);
					cv.put(Constant.DB_BOOKMARK_PHNO,BookNum);

					db.insert(Constant.DB_BOOKMARK_TABLE_NAME, null, cv);
					Toast.makeText(mActivity, mActivity.getResources().getString(R.string.bookmarksaved), Toast.LENGTH_SHORT).show();		
				}
			}
			// Shadows the outer isNumAvailble and follows the same steps, reusing the shared
			// fields bmnamearr, addflag and BookNum.
			private boolean isNumAvailble() {
				addflag=false;
				db=cdb.getReadableDatabase();
				try{
					if(db!=null)
					{
						Cursor getvalues=db.query(Constant.DB_BOOKMARK_TABLE_NAME,Constant.col, null, null, null, null, null);
						if(getvalues!=null)
						{
							bmnamearr.clear();
							if(getvalues.moveToFirst()) do{
								String booknumber=getvalues.getString(getvalues.getColumnIndex(Constant.DB_BOOKMARK_PHNO));

								bmnamearr.add(booknumber);


							}while (getvalues.moveToNext());
							getvalues.close();
							db.close();	      

						}    
						for(int count=0;count<bmnamearr.size();count++)
						{
							if(BookNum.equals(bmnamearr.get(count)))
							{				
								System.out.println("BQUESTIONISSSSSSSS"+BookNum+" matches "+bmnamearr.get(count));
								addflag=true;
								Log.v("Flag", ""+addflag);
								break;
							}
							else
							{
								addflag=false;
								Log.v("Flag in bdb !=null ", ""+addflag);			
							}	
						}
					}
					else
					{
						addflag = false;
					}

				}catch(Exception e){}
				return addflag;
			}
		});		
		alert.setNegativeButton(mActivity.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});
		alert.show();	
	}

	/**                                                                                                                     
	 * @Description: in listview when pressing the reposrt options it will display report to us attribute.
	 */
	protected void ReportDialog() 
	{
		// Report form with fields for name, number, mail and feedback. Only the Send button
		// submits it.
		final Dialog repotDialog = new Dialog(mActivity);
		repotDialog.setContentView(R.layout.report_dialog);
		repotDialog.setTitle(R.string.report_query);

		final EditText editname = (EditText) repotDialog.findViewById(R.id.editName);
		final EditText editnum = (EditText) repotDialog.findViewById(R.id.editNum);
		final EditText editmail = (EditText) repotDialog.findViewById(R.id.editMail);
		final EditText editfeedback = (EditText) repotDialog.findViewById(R.id.editFeedback);
		Button sndBtn = (Button) repotDialog.findViewById(R.id.btnSnd);
		sndBtn.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				String reportName = editname.getText().toString();
				String reportNum = editnum.getText().toString();
				String reportMail = editmail.getText().toString();
				String reportFeedback = editfeedback.getText().toString();

				// The checks run in order: required fields, then network, then number format. Each
				// failure shows a toast and leaves the form open for editing.
				if(validation()) 
				{
					boolean isOnline = Util.isNetworkAvailable(mActivity);
					if(isOnline)
					{
					// Only the number's format is checked here. The mail field is posted without
					// any check.
					if(! reportNum.matches(numReg) )
					{
						Toast.makeText(mActivity, "invalid number", Toast.LENGTH_LONG).show();
					}
					else
					{
						// These four parameter names make up the form body of the POST to
						// Constant.REPORTS_URL.
						final List<NameValuePair> params = new ArrayList<NameValuePair>();

						params.add(new BasicNameValuePair("rName", reportName));
						params.add(new BasicNameValuePair("rNum", reportNum));
						params.add(new BasicNameValuePair("rMail", reportMail));
						params.add(new BasicNameValuePair("rFeedback", reportFeedback));

						// The request runs on a thread of its own, as Android forbids network on the
						// UI thread, and its answer is shown back on the UI thread. Send stays off
						// meanwhile, so one tap sends one report.
						arg0.setEnabled(false);
						new Thread(new Runnable() { public void run() {
						// getting JSON Object
						final JSONObject json = jsonParser.makeHttpRequest(Constant.REPORTS_URL, 
								"POST", params);
						runOnUiThread(new Runnable() { public void run() {

						// check log cat for response
						Log.d("Create Response for report", json.toString());

						// check for success tag
						try 
						{
							// Looks for the key by searching the JSON text. For {"success":1} a
							// thank-you toast appears, and a value of 0 shows the server's
							// "message". Other values show nothing.
							if(json.toString().contains(Constant.TAG_SUCCESS))
							{
								int success = json.getInt(Constant.TAG_SUCCESS);
								
									if (success == 1)
									{
										Toast.makeText(mActivity,"Query reported successfully..",Toast.LENGTH_LONG).show();
									}				
									else if (success == 0)
									{
										Toast.makeText(mActivity,json.getString("message"),Toast.LENGTH_LONG).show();
									}
							}
							else if(json.toString().contains(Constant.TAG_FAILURE))
							{
								// The failure key only produces a toast when its value is 1.
								if((json.getInt(Constant.TAG_FAILURE) == 1))
								{
									Toast.makeText(mActivity,json.getString("message"),Toast.LENGTH_LONG).show();
								}
							}
						}
						catch (JSONException e) 
						{
							// A JSON error is logged, and the dismiss below still runs because it
							// comes after the catch.
							e.printStackTrace();
						}					
						// Every handled response closes the form, so the disabled Send button is
						// never needed again.
						repotDialog.dismiss();
						}});
						}}).start();
					}
					}
					else
					{
						Toast.makeText(mActivity, R.string.No_network_Avialable, Toast.LENGTH_LONG).show();
					}
				}
			}
			private  boolean validation() 
			{
				value=false;
				// Only an exactly empty field fails here. Spaces alone, such as " ", count as
				// filled.
				if(editname.getText().toString().equals(""))
				{
					Toast.makeText(mActivity, R.string.Name_field, Toast.LENGTH_LONG).show();
				}
				else if(editfeedback.getText().toString().equals("")) {
					Toast.makeText(mActivity, R.string.feedback_field, Toast.LENGTH_LONG).show();
				}	
				else 
				{
					value=true;
				}
				return value;
			}
		});	
		repotDialog.show();
	}
	/**
	 * Must run after setContentView, because findViewById searches the layout set there. onCreate
	 * keeps that order.
	 */
	private void initComponents() 
	{
		subList = (ListView) findViewById(R.id.contactList);
		HeaderTxt = (TextView) findViewById(R.id.headerTxt);
		HeaderImg = (ImageView) findViewById(R.id.headerImg);	

		rlayout=(RelativeLayout) findViewById(R.id.relLayout);
	}

	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() 
	{
		super.onBackPressed();
	}

	/**
	 * SocialAuth calls this back after the user picks and signs in to a provider from the share
	 * button.
	 */
	private final class ResponseListener implements DialogListener 
	{
		public void onComplete(Bundle values) 
		{
			Log.d("ShareButton", "Authentication Successful");
			// Get name of provider after authentication
			final String providerName = values.getString("provider");
			Log.d("ShareButton", "Provider Name = " + providerName);
			Toast.makeText(ContactListActivity.this, providerName + " connected", Toast.LENGTH_LONG).show();
			// For example, Name "Police" and PhNum "100" give "Police\n100".
			String NameNum = Name+"\n"+PhNum;
			System.out.println("NAMEND NUM ISSSSSs"+NameNum);
			// Two posts go out: one with the name and number, then one with the number alone. Each
			// posts with its own MessageListener, which reports the outcome.
			Authadapter.updateStatus(NameNum ,new MessageListener(),false);
			Authadapter.updateStatus(PhNum ,new MessageListener(),false);

			// For the "share_mail" provider it also opens a mail composer, with the number as the
			// subject and NameNum as the chooser title.
			if(providerName.equalsIgnoreCase("share_mail"))
			{
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","", null));
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, PhNum);
				startActivity(Intent.createChooser(emailIntent,NameNum));
			}
		}

		@Override
		public void onBack() 
		{
			Log.d("Share-Button","Dialog Closed by pressing Back Key");
		}

		@Override
		public void onCancel() 
		{
			Log.d("ShareButton", "Authentication Cancelled");
		}

		@Override
		public void onError(SocialAuthError error)
		{
			Log.d("ShareButton", "Authentication Error: " + error.getMessage());
		}		
	}

	/**
	 * Treats HTTP 200, 201 and 204 as a successful post and any other status as not posted.
	 * onError shows nothing.
	 */
	private final class MessageListener implements SocialAuthListener<Integer>
	{
		@Override
		public void onExecute(String provider, Integer status)
		{
			if (status.intValue() == HttpURLConnection.HTTP_OK || status.intValue() == HttpURLConnection.HTTP_CREATED
					|| status.intValue() == HttpURLConnection.HTTP_NO_CONTENT)
				Toast.makeText(ContactListActivity.this,"Message posted on " + provider,Toast.LENGTH_LONG).show();
			else
				Toast.makeText(ContactListActivity.this,"Message not posted on " + provider, Toast.LENGTH_LONG).show();
		}
		@Override
		public void onError(SocialAuthError e) 
		{			
		}
	}
	
}
