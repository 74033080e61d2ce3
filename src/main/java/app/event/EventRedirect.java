/*
 * Event exposing two URL fields through getters only; nothing in this class assigns them.
 */
package app.event;

public class EventRedirect extends EventBase {
    @json.JsonKey("")
    private String redirectUrl;
    @json.JsonKey("")
    private String url;
    public String getRedirectUrl() {
        return redirectUrl;
    }
    public String getUrl() {
        return url;
    }
}
