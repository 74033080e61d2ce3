/*
 * Payload for one ad event, filled through setters by AdEventReporter and sent to the host
 * callback in its string form; JsonKey annotations name each field for JSON.
 */
package app.event;

public class AdEvent extends EventBase {
    @json.JsonKey("")
    private String category;
    @json.JsonKey("")
    private String value;
    @json.JsonKey("")
    private String action;
    @json.JsonKey("")
    private String name;
    @json.JsonKey("")
    private String type;
    public void setValue(String value) {
        this.value = value;
    }
    public void setType(String type) {
        this.type = type;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setAction(String action) {
        this.action = action;
    }
}
