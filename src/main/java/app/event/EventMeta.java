/*
 * Event holding a label, section and group; the fields have setters only and are written out under
 * their JsonKey names.
 */
package app.event;

public class EventMeta extends EventBase {
    @json.JsonKey("")
    private String label;
    @json.JsonKey("")
    private String section;
    @json.JsonKey("")
    private String group;
    public void setLabel(String label) {
        this.label = label;
    }
    public void setSection(String section) {
        this.section = section;
    }
    public void setGroup(String group) {
        this.group = group;
    }
}
