/*
 * Both setters have empty bodies, so neither flag is kept.
 */
package webmenu;

public class WebMenuHelper {
    public void setShareHidden(boolean hidden) {
    }

    public void setOutOpenHidden(boolean hidden) {
    }
}
