/*
 * Describes one drawer row for NavDrawerAdapter. The four-argument constructor makes a normal
 * item. The title-only constructor makes a header, leaving iconRes at 0 and dividerVisible false.
 */
package app.bets;

public class NavDrawerEntry {

    private int iconRes;
    private String title;
    private String subtitle;
    private boolean dividerVisible;
    private boolean selectable = false;
    private boolean header = false;

    public NavDrawerEntry(int iconRes, String title, String subtitle, boolean dividerVisible) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.dividerVisible = dividerVisible;
    }

    public NavDrawerEntry(String title) {
        this.title = title;
        this.header = true;
    }

    public boolean isDividerVisible() {
        return dividerVisible;
    }

    public boolean isHeader() {
        return header;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }


}
