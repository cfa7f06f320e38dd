package app.widget;

/** Id of the widget being edited. */
public class WidgetHolder {
    public static int widgetId;
}
