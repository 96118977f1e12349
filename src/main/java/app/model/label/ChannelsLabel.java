/*
 * Label type with a shared INSTANCE whose equals accepts any ChannelsLabel whatever its text. The
 * hash code is constant, and toString returns a fixed name, not the display text.
 */
package app.model.label;

public final class ChannelsLabel extends Label {
    public static final ChannelsLabel INSTANCE = new ChannelsLabel("Mes chaînes");

    public ChannelsLabel(String text) {
        super(text);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ChannelsLabel);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1251361883;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "MyChannels";
    }
}
