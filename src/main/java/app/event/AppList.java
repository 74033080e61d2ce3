/*
 * An event whose JSON text, through EventBase, carries a list of app names.
 */
package app.event;

import java.util.List;

public class AppList extends EventBase {
    private List<String> apps;

    public void setApps(List<String> apps) {
        this.apps = apps;
    }
}
