// Stand-in for the mediation SDK's offerwall listener; not the real SDK.
package mediation;

public interface OfferwallListener {

    void onAvailabilityChanged(boolean available);

    void onOfferwallClosed();

    void onOfferwallShowFailed(AdErrorInfo error);

    boolean onOfferwallCredited(int credits, int totalCredits, boolean totalCreditsFlag);

    void onCreditsFailed(AdErrorInfo error);

    void onOfferwallDismissed();
}
