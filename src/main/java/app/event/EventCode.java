/*
 * Event carrying a public code and message pair for JSON mapping.
 */
package app.event;

public class EventCode extends EventBase {
    @json.JsonKey("")
    public String code;
    @json.JsonKey("")
    public String message;
}
