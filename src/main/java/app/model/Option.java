/*
 * Plain holder for one option: a label, active and visible flags, and an iconRes int, all public
 * fields filled by the constructor.
 */
package app.model;

public class Option {

    public String label;
    public boolean active, visible;
    public int iconRes;

    public Option(String name, boolean isActive, boolean isVisible, int iconRes) {
        this.label = name;
        this.active = isActive;
        this.visible = isVisible;
        this.iconRes = iconRes;
    }
}
