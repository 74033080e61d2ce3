/*
 * Event holding just a category and a type, which have setters only and are mapped to JSON by
 * JsonKey.
 */
package app.event;

public class EventHeader extends EventBase {
    @json.JsonKey("")
    private String category;
    @json.JsonKey("")
    private String type;
    public void setType(String type) {
        this.type = type;
    }
    public void setCategory(String category) {
        this.category = category;
    }
}
