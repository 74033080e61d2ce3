/*
 * Base for offerwall handlers. openDialog keeps the dialog returned by
 * AppListHelper.showProgressDialog, and dismissDialog closes it, swallowing any exception thrown
 * while dismissing.
 */
package app.offerwall;

import android.app.Activity;
import android.app.Dialog;

import app.util.AppListHelper;

public abstract class DialogHandler {

	//declaration
	public Activity activity;
	private Dialog dialog;
	
	//constructor
	public DialogHandler(Activity activity) {
		this.activity = activity;
	}
	
	//methods
	public void refresh() {
		
	}
	
	public void openDialog() {
		// Each call replaces the stored reference, so dismissDialog can only reach the most
		// recently opened dialog.
		dialog = buildDialog();
	}
	
	public void dismissDialog() {
		if(dialog != null) {
			try{
				dialog.dismiss();
			}
			catch(Exception e){}
		}
	}

	private Dialog buildDialog() {
		return AppListHelper.showProgressDialog(activity);
	}

}
