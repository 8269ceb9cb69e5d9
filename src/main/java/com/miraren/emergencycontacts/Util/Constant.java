/*
 * Holds shared string names for the local database, its tables and columns, the JSON keys and the
 * service addresses.
 */
package com.miraren.emergencycontacts.Util;

public class Constant {
	public static String DB_NAME = "contacts";
	public static String DB_TABLE_NAME = "hydhelp";
	public static String DB_BOOKMARK_TABLE_NAME="bookmark";
	public static String DB_BOOKMARK_TYPE="bType";
	public static String DB_BOOKMARK_NAME="bName";
	public static String DB_BOOKMARK_PHNO="bPhno";

	public static String DB_COL_TYPE="Type";
	public static String DB_COL_NAME="Name";
	public static String DB_COL_PHNO="Phno";

	public static String TAG_TYPE = "type";
	public static String TAG_NAME = "name";
	public static String TAG_PHONE = "phone";
	//JSON Nodes
	public static String TAG_SUCCESS = "success";
	public static String TAG_FAILURE = "failed";

	public static String SERVICE_URL ="http://service-host.example/register/mobile_app/services.php";
	public static String SERVICE_URL1 = "http://service-host.example/register/mobile_app/service.php";
	public static String REPORTS_URL="http://service-host.example/register/mobile_app/report.php";
	/**
	 * Groups the main table's three column names in a fixed order: Type, Name, Phno.
	 */
	public static String[] column = new String[] { DB_COL_TYPE,DB_COL_NAME,DB_COL_PHNO };
	/**
	 * Uses the same order for the bookmark columns, so both arrays line up index by index. Both
	 * arrays are built once when the class loads, so later changes to the fields above do not
	 * reach them.
	 */
	public static String[] col = new String[] { DB_BOOKMARK_TYPE,DB_BOOKMARK_NAME,DB_BOOKMARK_PHNO };


}
