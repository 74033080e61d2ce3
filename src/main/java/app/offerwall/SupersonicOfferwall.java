/*
 * Offerwall handler built on the mediation AdManager. The constructor initialises the manager,
 * sets the user id, starts the offerwall ad type and registers this object as listener, so it must
 * run before refresh. refresh opens the dialog and shows the offerwall only when one is available.
 * Every listener callback closes that dialog, except an availability change to false.
 */
package app.offerwall;

import android.app.Activity;

import com.ironsource.adapters.supersonicads.SupersonicConfig;

import mediation.AdManager;

import mediation.OfferwallListener;

import mediation.AdErrorInfo;

import app.state.AppState;

import strings.StringDecoder;

import app.util.Logger;

public class SupersonicOfferwall extends DialogHandler implements OfferwallListener {

	//declaration
	private static String TAG = StringDecoder.decode(new byte[]{}, "");
	
	//constructor
	public SupersonicOfferwall(final Activity activity) {
		super(activity);
		
		AdManager.init(activity, true);
		// Client-side callbacks are switched off on the shared config object before start is
		// called.
		SupersonicConfig.getConfigObj().setClientSideCallbacks(false);
		AdManager.setUserId(AppState.userId);
		AdManager.start(activity,StringDecoder.decode(new byte[]{}, ""),AdManager.AdType.OFFERWALL);	
		AdManager.setOfferwallListener(this);
	}

	@Override
	public void refresh() {
		super.refresh();
		// The user id is set again on each refresh, so a changed AppState.userId reaches the
		// manager before show.
		AdManager.setUserId(AppState.userId);
		if (AdManager.isOfferwallAvailable()) {
			openDialog();
			AdManager.show();
		}
	}

	@Override
	public void onAvailabilityChanged(boolean available) {
		if(available){
			dismissDialog();
		}	
	}

	@Override
	public void onOfferwallClosed() {
		dismissDialog();			
	}

	@Override
	public void onOfferwallShowFailed(AdErrorInfo error) {
		dismissDialog();
		Logger.verbose(TAG,StringDecoder.decode(new byte[]{}, "") +error.getErrorMessage());
	}

	@Override
	public boolean onOfferwallCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
		dismissDialog();
		// Always returns true, whatever the credit amounts or flag.
		return true;
	}

	@Override
	public void onCreditsFailed(AdErrorInfo error) {
		Logger.verbose(TAG,StringDecoder.decode(new byte[]{}, "") +error.getErrorMessage());
		dismissDialog();
	}

	@Override
	public void onOfferwallDismissed() {
		dismissDialog();
		
	}	
}
