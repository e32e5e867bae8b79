package app.common.events;

/**
 * Told when the chosen images change; the screens that pick images set and clear it.
 */
public interface SelectionListener {
}
