package app.bets;

/**
 * Marks the items shown in the app's lists
 */
public interface ListItem {
}
