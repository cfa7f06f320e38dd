package app.launcher;

/** Options of a launchable-app query (the user profile in later releases). */
public class QueryOptions {
}
