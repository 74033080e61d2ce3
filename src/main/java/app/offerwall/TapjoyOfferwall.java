/*
 * Offerwall handler on the Tapjoy SDK. The constructor connects with the application context and
 * the user id. It only logs the connect result. refresh does work only once Tapjoy reports itself
 * connected: it opens the dialog and requests a placement. The placement listener then drives the
 * flow. A successful request shows the content, and the dialog closes when content is shown,
 * dismissed or fails to load. After a dismissal, a currency listener is set and the balance is
 * queried.
 */
package app.offerwall;

import android.app.Activity;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import app.state.AppState;

import strings.StringDecoder;

import app.util.Logger;

import java.util.Hashtable;

public class TapjoyOfferwall extends DialogHandler {

	private final static String TAG = StringDecoder.decode(new byte[]{}, "");
	
	public TapjoyOfferwall(final Activity activity) {
		super(activity);
		
		//connect to Tapjoy, passing the user id in the connect flags
		Hashtable<String, String> tapjoyConnectFlags = new Hashtable<String, String>();
		tapjoyConnectFlags.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
		tapjoyConnectFlags.put(StringDecoder.decode(new byte[]{}, ""),
				AppState.userId);
		Tapjoy.setUserID(AppState.userId);
		// The application context is passed instead of the activity, so the connection is not tied
		// to this activity's lifetime.
		Tapjoy.connect(activity.getApplication(),
				StringDecoder.decode(new byte[]{}, ""), tapjoyConnectFlags,
				new TJConnectListener() {
					@Override
					public void onConnectSuccess() {
						Logger.verbose(StringDecoder.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));
					}

					@Override
					public void onConnectFailure() {
						Logger.verbose(StringDecoder.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));
					}
				});

	}

	//method
	@Override
	public void refresh() {
		super.refresh();
		
		// While not connected, whether pending or failed, refresh does nothing: no dialog opens
		// and no placement is requested.
		if (Tapjoy.isConnected()) {
			// The user id is set again before each request, so an id that changed after connect is
			// used.
			Tapjoy.setUserID(AppState.userId);
			openDialog();
			requestPlacement();
		}
	}

	/**
	 * Each call builds a new placement with a new anonymous listener and immediately calls
	 * requestContent on it. Repeated refreshes therefore start independent requests.
	 */
	private void requestPlacement() {
		Tapjoy.getPlacement(StringDecoder.decode(new byte[]{}, ""),
				new TJPlacementListener() {
					@Override
					public void onContentShow(TJPlacement placement) {
						dismissDialog();
						Logger.debug(StringDecoder.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));
					}

					@Override
					public void onContentReady(TJPlacement placement) {
						// Readiness is only logged. Showing is triggered from onRequestSuccess
						// instead.
						Logger.debug(StringDecoder.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));
					}

					@Override
					public void onContentDismiss(TJPlacement placement) {
						dismissDialog();
						Logger.debug(StringDecoder.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));

						// This runs on every content dismissal, so each closed offerwall sets the
						// earned-currency listener again and sends a new balance query.
						Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {

							@Override
							public void onEarnedCurrency(String currencyName,
									int amount) {

							}

						});
						Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
									@Override
									public void onGetCurrencyBalanceResponse(
											String currencyName, int balance) {

									}

									@Override
									public void onGetCurrencyBalanceResponseFailure(
											String error) {

									}
								});
					}

					@Override
					public void onRequestSuccess(TJPlacement placement) {
						// Content is shown as soon as the request succeeds. The dialog opened in
						// refresh stays up until onContentShow closes it.
						placement.showContent();
						Logger.debug(StringDecoder.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));
					}

					@Override
					public void onRequestFailure(TJPlacement placement,
							TJError error) {
						// Only onRequestSuccess calls showContent, so on failure the dialog must
						// be closed here or it would stay open.
						dismissDialog();
						Logger.debug(StringDecoder.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));
					}

					@Override
					public void onClick(TJPlacement placement) {

					}

					@Override
					public void onPurchaseRequest(
							TJPlacement placement,
							TJActionRequest request, String productId) {
						Logger.debug(StringDecoder.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{},
										""));

					}

					@Override
					public void onRewardRequest(TJPlacement placement,
							TJActionRequest request, String itemId, int quantity) {
						Logger.debug(StringDecoder.decode(new byte[]{}, ""),
								StringDecoder.decode(new byte[]{}, ""));

					}
				}).requestContent();

	}
	
}
