package app.helpers;

public class UserPreferences {
}
