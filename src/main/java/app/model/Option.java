package app.model;

public class Option {

    public String label;
    public boolean active, visible;
    public int priority;

    /**
     * The name argument is stored as label; no argument is checked.
     */
    public Option(String name, boolean isActive, boolean isVisible, int priority) {
        this.label = name;
        this.active = isActive;
        this.visible = isVisible;
        this.priority = priority;
    }
}
